/*
 * Supplies a DefaultBackgroundReaderActivator that TerminalSessionModule.INSTANCE builds from a
 * terminal status manager, a session token repository, a lazily resolved terminal session reader
 * activator and a logger factory. get resolves three of those dependencies at once. It wraps the
 * reader activator provider in a Lazy, so that activator is fetched only when the built object
 * first asks for it. The static provide method takes an already built Lazy, for callers outside
 * the provider path.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.terminalsession.activate.DefaultBackgroundReaderActivator;
import com.stripe.stripeterminal.internal.common.terminalsession.activate.TerminalSessionReaderActivator;
import com.stripe.terminal.tokenrepositories.SessionTokenRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TerminalSessionModule_ProvideDefaultBackgroundReaderActivatorFactory implements Factory<DefaultBackgroundReaderActivator> {
  private final Provider<TerminalStatusManager> terminalStatusManagerProvider;

  private final Provider<SessionTokenRepository> sessionTokenRepositoryProvider;

  /**
   * Unlike the other three fields, get does not resolve this provider directly; it wraps it
   * instead, as described below.
   */
  private final Provider<TerminalSessionReaderActivator> terminalSessionReaderActivatorProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private TerminalSessionModule_ProvideDefaultBackgroundReaderActivatorFactory(
      Provider<TerminalStatusManager> terminalStatusManagerProvider,
      Provider<SessionTokenRepository> sessionTokenRepositoryProvider,
      Provider<TerminalSessionReaderActivator> terminalSessionReaderActivatorProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.terminalStatusManagerProvider = terminalStatusManagerProvider;
    this.sessionTokenRepositoryProvider = sessionTokenRepositoryProvider;
    this.terminalSessionReaderActivatorProvider = terminalSessionReaderActivatorProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public DefaultBackgroundReaderActivator get() {
    // DoubleCheck.lazy creates a new Lazy on every get call. That Lazy calls the provider at most
    // once, on its own first get, and returns the same object after that. Building this activator
    // therefore never requests the reader activator up front.
    return provideDefaultBackgroundReaderActivator(terminalStatusManagerProvider.get(), sessionTokenRepositoryProvider.get(), DoubleCheck.lazy(terminalSessionReaderActivatorProvider), loggerFactoryProvider.get());
  }

  public static TerminalSessionModule_ProvideDefaultBackgroundReaderActivatorFactory create(
      Provider<TerminalStatusManager> terminalStatusManagerProvider,
      Provider<SessionTokenRepository> sessionTokenRepositoryProvider,
      Provider<TerminalSessionReaderActivator> terminalSessionReaderActivatorProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new TerminalSessionModule_ProvideDefaultBackgroundReaderActivatorFactory(terminalStatusManagerProvider, sessionTokenRepositoryProvider, terminalSessionReaderActivatorProvider, loggerFactoryProvider);
  }

  public static DefaultBackgroundReaderActivator provideDefaultBackgroundReaderActivator(
      TerminalStatusManager terminalStatusManager,
      SessionTokenRepository sessionTokenRepository,
      Lazy<TerminalSessionReaderActivator> terminalSessionReaderActivator,
      LoggerFactory loggerFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // activator never reaches callers.
    return Preconditions.checkNotNullFromProvides(TerminalSessionModule.INSTANCE.provideDefaultBackgroundReaderActivator(terminalStatusManager, sessionTokenRepository, terminalSessionReaderActivator, loggerFactory));
  }
}
