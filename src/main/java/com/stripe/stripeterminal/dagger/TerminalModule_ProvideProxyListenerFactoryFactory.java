/*
 * Supplies a ProxyReaderListenerFactory that TerminalModule builds around a LoggerFactory. get()
 * resolves the LoggerFactory from its provider and passes it, along with the module captured at
 * creation, to the static provide method.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.internal.common.callable.ProxyReaderListenerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TerminalModule_ProvideProxyListenerFactoryFactory implements Factory<ProxyReaderListenerFactory> {
  private final TerminalModule module;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private TerminalModule_ProvideProxyListenerFactoryFactory(TerminalModule module,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.module = module;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public ProxyReaderListenerFactory get() {
    return provideProxyListenerFactory(module, loggerFactoryProvider.get());
  }

  public static TerminalModule_ProvideProxyListenerFactoryFactory create(TerminalModule module,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new TerminalModule_ProvideProxyListenerFactoryFactory(module, loggerFactoryProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null, so injection sites never see a null
   * listener factory. The static form accepts a LoggerFactory the caller has already resolved.
   */
  public static ProxyReaderListenerFactory provideProxyListenerFactory(TerminalModule instance,
      LoggerFactory loggerFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideProxyListenerFactory(loggerFactory));
  }
}
