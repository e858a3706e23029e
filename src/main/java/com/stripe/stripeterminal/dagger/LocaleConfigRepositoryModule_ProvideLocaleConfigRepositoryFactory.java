/*
 * Builds a LocaleConfigRepository for Dagger by fetching a LocaleConfigRepositoryFactory and a
 * LocaleConfigLogger from their providers and handing both to the module's shared INSTANCE.
 * create() stores the two providers once. Every get() resolves them again and makes a fresh module
 * call, so this class keeps no built repository of its own.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.localeconfig.LocaleConfigLogger;
import com.stripe.localeconfig.LocaleConfigRepository;
import com.stripe.localeconfig.LocaleConfigRepositoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocaleConfigRepositoryModule_ProvideLocaleConfigRepositoryFactory implements Factory<LocaleConfigRepository> {
  private final Provider<LocaleConfigRepositoryFactory> factoryProvider;

  private final Provider<LocaleConfigLogger> loggerProvider;

  /**
   * Private, so instances come only from create().
   */
  private LocaleConfigRepositoryModule_ProvideLocaleConfigRepositoryFactory(
      Provider<LocaleConfigRepositoryFactory> factoryProvider,
      Provider<LocaleConfigLogger> loggerProvider) {
    this.factoryProvider = factoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LocaleConfigRepository get() {
    return provideLocaleConfigRepository(factoryProvider.get(), loggerProvider.get());
  }

  public static LocaleConfigRepositoryModule_ProvideLocaleConfigRepositoryFactory create(
      Provider<LocaleConfigRepositoryFactory> factoryProvider,
      Provider<LocaleConfigLogger> loggerProvider) {
    return new LocaleConfigRepositoryModule_ProvideLocaleConfigRepositoryFactory(factoryProvider, loggerProvider);
  }

  public static LocaleConfigRepository provideLocaleConfigRepository(
      LocaleConfigRepositoryFactory factory, LocaleConfigLogger logger) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException here, so a
    // null repository never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(LocaleConfigRepositoryModule.INSTANCE.provideLocaleConfigRepository(factory, logger));
  }
}
