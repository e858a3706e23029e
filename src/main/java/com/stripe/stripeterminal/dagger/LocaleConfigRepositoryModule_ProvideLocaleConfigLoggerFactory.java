/*
 * Builds a LocaleConfigLogger from a StructuredEventLogger through the
 * LocaleConfigRepositoryModule singleton. create stores only the logger provider. get fetches the
 * logger and calls the static provideLocaleConfigLogger, which rejects a null module result with a
 * NullPointerException.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.localeconfig.LocaleConfigLogger;
import com.stripe.loggingmodels.StructuredEventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocaleConfigRepositoryModule_ProvideLocaleConfigLoggerFactory implements Factory<LocaleConfigLogger> {
  private final Provider<StructuredEventLogger> structuredEventLoggerProvider;

  private LocaleConfigRepositoryModule_ProvideLocaleConfigLoggerFactory(
      Provider<StructuredEventLogger> structuredEventLoggerProvider) {
    this.structuredEventLoggerProvider = structuredEventLoggerProvider;
  }

  @Override
  public LocaleConfigLogger get() {
    // No caching here: each get asks for the event logger and builds a new result through the
    // module.
    return provideLocaleConfigLogger(structuredEventLoggerProvider.get());
  }

  public static LocaleConfigRepositoryModule_ProvideLocaleConfigLoggerFactory create(
      Provider<StructuredEventLogger> structuredEventLoggerProvider) {
    return new LocaleConfigRepositoryModule_ProvideLocaleConfigLoggerFactory(structuredEventLoggerProvider);
  }

  /**
   * Static entry point for callers that already hold a StructuredEventLogger. It skips the
   * provider but keeps the null check.
   */
  public static LocaleConfigLogger provideLocaleConfigLogger(
      StructuredEventLogger structuredEventLogger) {
    return Preconditions.checkNotNullFromProvides(LocaleConfigRepositoryModule.INSTANCE.provideLocaleConfigLogger(structuredEventLogger));
  }
}
