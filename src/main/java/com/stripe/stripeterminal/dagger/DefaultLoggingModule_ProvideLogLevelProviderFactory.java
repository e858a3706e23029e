/*
 * Turns a provider of LogLevel into a LogLevelProvider through the DefaultLoggingModule singleton.
 * get reads the level and delegates to the static provideLogLevelProvider, which can also be
 * called without a factory. That method turns a null module result into a NullPointerException.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.loggingmodels.LogLevelProvider;
import com.stripe.stripeterminal.log.LogLevel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DefaultLoggingModule_ProvideLogLevelProviderFactory implements Factory<LogLevelProvider> {
  private final Provider<LogLevel> logLevelProvider;

  private DefaultLoggingModule_ProvideLogLevelProviderFactory(Provider<LogLevel> logLevelProvider) {
    this.logLevelProvider = logLevelProvider;
  }

  /**
   * Reads the level again on each call. Caching, such as DoubleCheck in the component, is up to
   * the caller.
   */
  @Override
  public LogLevelProvider get() {
    return provideLogLevelProvider(logLevelProvider.get());
  }

  public static DefaultLoggingModule_ProvideLogLevelProviderFactory create(
      Provider<LogLevel> logLevelProvider) {
    return new DefaultLoggingModule_ProvideLogLevelProviderFactory(logLevelProvider);
  }

  public static LogLevelProvider provideLogLevelProvider(LogLevel logLevel) {
    return Preconditions.checkNotNullFromProvides(DefaultLoggingModule.INSTANCE.provideLogLevelProvider(logLevel));
  }
}
