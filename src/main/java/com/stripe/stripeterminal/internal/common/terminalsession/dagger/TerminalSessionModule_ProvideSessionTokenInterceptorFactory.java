/*
 * Supplies a SessionTokenInterceptor by resolving a background reader activator, a session token
 * repository and a logger factory from their providers and passing them to
 * TerminalSessionModule.INSTANCE.provideSessionTokenInterceptor. As with the other factories,
 * create is the only way to build it, and the static method serves callers that already hold the
 * objects.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.internal.common.terminalsession.SessionTokenInterceptor;
import com.stripe.stripeterminal.internal.common.terminalsession.activate.BackgroundReaderActivator;
import com.stripe.terminal.tokenrepositories.SessionTokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TerminalSessionModule_ProvideSessionTokenInterceptorFactory implements Factory<SessionTokenInterceptor> {
  /**
   * Typed to BackgroundReaderActivator rather than the concrete DefaultBackgroundReaderActivator,
   * so whatever binding this provider yields is what the interceptor receives.
   */
  private final Provider<BackgroundReaderActivator> backgroundReaderActivatorProvider;

  private final Provider<SessionTokenRepository> sessionTokenRepositoryProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private TerminalSessionModule_ProvideSessionTokenInterceptorFactory(
      Provider<BackgroundReaderActivator> backgroundReaderActivatorProvider,
      Provider<SessionTokenRepository> sessionTokenRepositoryProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.backgroundReaderActivatorProvider = backgroundReaderActivatorProvider;
    this.sessionTokenRepositoryProvider = sessionTokenRepositoryProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public SessionTokenInterceptor get() {
    // All three providers are resolved at once, in argument order, on every call, and the module
    // is called anew each time.
    return provideSessionTokenInterceptor(backgroundReaderActivatorProvider.get(), sessionTokenRepositoryProvider.get(), loggerFactoryProvider.get());
  }

  public static TerminalSessionModule_ProvideSessionTokenInterceptorFactory create(
      Provider<BackgroundReaderActivator> backgroundReaderActivatorProvider,
      Provider<SessionTokenRepository> sessionTokenRepositoryProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new TerminalSessionModule_ProvideSessionTokenInterceptorFactory(backgroundReaderActivatorProvider, sessionTokenRepositoryProvider, loggerFactoryProvider);
  }

  public static SessionTokenInterceptor provideSessionTokenInterceptor(
      BackgroundReaderActivator backgroundReaderActivator,
      SessionTokenRepository sessionTokenRepository, LoggerFactory loggerFactory) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so callers
    // never receive a null interceptor.
    return Preconditions.checkNotNullFromProvides(TerminalSessionModule.INSTANCE.provideSessionTokenInterceptor(backgroundReaderActivator, sessionTokenRepository, loggerFactory));
  }
}
