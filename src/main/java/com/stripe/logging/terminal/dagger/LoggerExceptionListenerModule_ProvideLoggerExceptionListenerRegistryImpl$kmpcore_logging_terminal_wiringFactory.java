/*
 * Builds a LoggerExceptionListenerRegistryImpl from a set of LoggerExceptionListener instances.
 * The graph calls create once with the provider of that set. Each get then resolves the set from
 * the provider and hands it to the static provide method. That method delegates to the module's
 * shared INSTANCE, not a stored module, and rejects a null result.
 */
package com.stripe.logging.terminal.dagger;

import com.stripe.logging.terminal.log.LoggerExceptionListenerRegistryImpl;
import com.stripe.loggingmodels.LoggerExceptionListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

public final class LoggerExceptionListenerModule_ProvideLoggerExceptionListenerRegistryImpl$kmpcore_logging_terminal_wiringFactory implements Factory<LoggerExceptionListenerRegistryImpl> {
  /**
   * Resolved afresh on every get call, so the set passed on is whatever this provider returns at
   * that moment.
   */
  private final Provider<Set<LoggerExceptionListener>> listenersProvider;

  private LoggerExceptionListenerModule_ProvideLoggerExceptionListenerRegistryImpl$kmpcore_logging_terminal_wiringFactory(
      Provider<Set<LoggerExceptionListener>> listenersProvider) {
    this.listenersProvider = listenersProvider;
  }

  @Override
  public LoggerExceptionListenerRegistryImpl get() {
    return provideLoggerExceptionListenerRegistryImpl$kmpcore_logging_terminal_wiring(listenersProvider.get());
  }

  public static LoggerExceptionListenerModule_ProvideLoggerExceptionListenerRegistryImpl$kmpcore_logging_terminal_wiringFactory create(
      Provider<Set<LoggerExceptionListener>> listenersProvider) {
    return new LoggerExceptionListenerModule_ProvideLoggerExceptionListenerRegistryImpl$kmpcore_logging_terminal_wiringFactory(listenersProvider);
  }

  public static LoggerExceptionListenerRegistryImpl provideLoggerExceptionListenerRegistryImpl$kmpcore_logging_terminal_wiring(
      Set<LoggerExceptionListener> listeners) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a caller
    // either gets a non-null registry or an exception.
    return Preconditions.checkNotNullFromProvides(LoggerExceptionListenerModule.INSTANCE.provideLoggerExceptionListenerRegistryImpl$kmpcore_logging_terminal_wiring(listeners));
  }
}
