/*
 * Supplies Dagger with a LocaleConfigRepositoryFactory made by SdkLocaleConfigModule.INSTANCE from
 * a TransactionLocaleRepository, which get() resolves on each call.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.localeconfig.LocaleConfigRepositoryFactory;
import com.stripe.transaction.TransactionLocaleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SdkLocaleConfigModule_ProvideLocaleConfigRepositoryFactoryFactory implements Factory<LocaleConfigRepositoryFactory> {
  private final Provider<TransactionLocaleRepository> transactionLocaleRepositoryProvider;

  private SdkLocaleConfigModule_ProvideLocaleConfigRepositoryFactoryFactory(
      Provider<TransactionLocaleRepository> transactionLocaleRepositoryProvider) {
    this.transactionLocaleRepositoryProvider = transactionLocaleRepositoryProvider;
  }

  @Override
  public LocaleConfigRepositoryFactory get() {
    // The provider is resolved again on every call; this factory holds no other state.
    return provideLocaleConfigRepositoryFactory(transactionLocaleRepositoryProvider.get());
  }

  public static SdkLocaleConfigModule_ProvideLocaleConfigRepositoryFactoryFactory create(
      Provider<TransactionLocaleRepository> transactionLocaleRepositoryProvider) {
    // Stores the provider only; nothing is resolved until get() runs.
    return new SdkLocaleConfigModule_ProvideLocaleConfigRepositoryFactoryFactory(transactionLocaleRepositoryProvider);
  }

  public static LocaleConfigRepositoryFactory provideLocaleConfigRepositoryFactory(
      TransactionLocaleRepository transactionLocaleRepository) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null factory.
    return Preconditions.checkNotNullFromProvides(SdkLocaleConfigModule.INSTANCE.provideLocaleConfigRepositoryFactory(transactionLocaleRepository));
  }
}
