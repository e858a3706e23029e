/*
 * Derives an AcceptLanguageHeaderProvider from a LocaleConfigRepository through the
 * LocaleConfigRepositoryModule singleton. Unlike the ErrorReporterModule factories, it takes no
 * module argument. get fetches the repository and calls the static
 * provideAcceptLanguageHeaderProvider, which turns a null module result into a
 * NullPointerException.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.localeconfig.AcceptLanguageHeaderProvider;
import com.stripe.localeconfig.LocaleConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocaleConfigRepositoryModule_ProvideAcceptLanguageHeaderProviderFactory implements Factory<AcceptLanguageHeaderProvider> {
  private final Provider<LocaleConfigRepository> localeConfigRepositoryProvider;

  private LocaleConfigRepositoryModule_ProvideAcceptLanguageHeaderProviderFactory(
      Provider<LocaleConfigRepository> localeConfigRepositoryProvider) {
    this.localeConfigRepositoryProvider = localeConfigRepositoryProvider;
  }

  @Override
  public AcceptLanguageHeaderProvider get() {
    // Fetches the repository on each call. Whether that repository is shared depends on the
    // provider given to create.
    return provideAcceptLanguageHeaderProvider(localeConfigRepositoryProvider.get());
  }

  public static LocaleConfigRepositoryModule_ProvideAcceptLanguageHeaderProviderFactory create(
      Provider<LocaleConfigRepository> localeConfigRepositoryProvider) {
    return new LocaleConfigRepositoryModule_ProvideAcceptLanguageHeaderProviderFactory(localeConfigRepositoryProvider);
  }

  /**
   * Callable on its own with a repository in hand; the null check on the module's result still
   * applies.
   */
  public static AcceptLanguageHeaderProvider provideAcceptLanguageHeaderProvider(
      LocaleConfigRepository localeConfigRepository) {
    return Preconditions.checkNotNullFromProvides(LocaleConfigRepositoryModule.INSTANCE.provideAcceptLanguageHeaderProvider(localeConfigRepository));
  }
}
