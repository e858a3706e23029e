/*
 * Provides a PaymentCollectionLocaleManager by resolving the LocaleManager and passing it to a
 * PaymentCollectionExternalModule object held by this factory. Unlike factories that reach their
 * module through a static INSTANCE, this one receives the module in create(), and that same object
 * serves every get() call.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.core.locale.LocaleManager;
import com.stripe.paymentcollection.PaymentCollectionLocaleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PaymentCollectionExternalModule_ProvidesPaymentCollectionLocaleManagerFactory implements Factory<PaymentCollectionLocaleManager> {
  private final PaymentCollectionExternalModule module;

  private final Provider<LocaleManager> localeManagerProvider;

  private PaymentCollectionExternalModule_ProvidesPaymentCollectionLocaleManagerFactory(
      PaymentCollectionExternalModule module,
      Provider<LocaleManager> localeManagerProvider) {
    this.module = module;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public PaymentCollectionLocaleManager get() {
    return providesPaymentCollectionLocaleManager(module, localeManagerProvider.get());
  }

  public static PaymentCollectionExternalModule_ProvidesPaymentCollectionLocaleManagerFactory create(
      PaymentCollectionExternalModule module, Provider<LocaleManager> localeManagerProvider) {
    return new PaymentCollectionExternalModule_ProvidesPaymentCollectionLocaleManagerFactory(module, localeManagerProvider);
  }

  public static PaymentCollectionLocaleManager providesPaymentCollectionLocaleManager(
      PaymentCollectionExternalModule instance, LocaleManager localeManager) {
    // A null from the module throws NullPointerException, so callers of get() never see a null
    // manager. The static form also lets code that already holds a LocaleManager skip the
    // provider.
    return Preconditions.checkNotNullFromProvides(instance.providesPaymentCollectionLocaleManager(localeManager));
  }
}
