/*
 * Obtains the paymentcollection SettingsRepository by handing the core com.stripe.transaction
 * SettingsRepository to a PaymentCollectionExternalModule object supplied at creation. Each get()
 * resolves the core repository again and calls the module again. Nothing is cached in this class.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.paymentcollection.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PaymentCollectionExternalModule_ProvidesPaymentCollectionSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final PaymentCollectionExternalModule module;

  /**
   * Written fully qualified because the unqualified SettingsRepository in this file is the
   * imported paymentcollection type, which is what get() returns. The two share a simple name but
   * are different types.
   */
  private final Provider<com.stripe.transaction.SettingsRepository> coreSettingsRepositoryProvider;

  private PaymentCollectionExternalModule_ProvidesPaymentCollectionSettingsRepositoryFactory(
      PaymentCollectionExternalModule module,
      Provider<com.stripe.transaction.SettingsRepository> coreSettingsRepositoryProvider) {
    this.module = module;
    this.coreSettingsRepositoryProvider = coreSettingsRepositoryProvider;
  }

  @Override
  public SettingsRepository get() {
    return providesPaymentCollectionSettingsRepository(module, coreSettingsRepositoryProvider.get());
  }

  public static PaymentCollectionExternalModule_ProvidesPaymentCollectionSettingsRepositoryFactory create(
      PaymentCollectionExternalModule module,
      Provider<com.stripe.transaction.SettingsRepository> coreSettingsRepositoryProvider) {
    return new PaymentCollectionExternalModule_ProvidesPaymentCollectionSettingsRepositoryFactory(module, coreSettingsRepositoryProvider);
  }

  public static SettingsRepository providesPaymentCollectionSettingsRepository(
      PaymentCollectionExternalModule instance,
      com.stripe.transaction.SettingsRepository coreSettingsRepository) {
    // A null result is rejected with NullPointerException before it can be injected.
    return Preconditions.checkNotNullFromProvides(instance.providesPaymentCollectionSettingsRepository(coreSettingsRepository));
  }
}
