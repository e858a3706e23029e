/*
 * Supplies a TerminalStatusManager assembled from a TerminalListener, a TransactionRepository, a
 * kotlinx CoroutineScope and a LoggerFactory. The four providers are stored at construction and
 * queried only inside get. get resolves them in that order and forwards the results to the
 * AdapterModule singleton through the static method. That method checks that the module did not
 * return null before handing back the manager.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.external.callable.TerminalListener;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.transaction.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AdapterModule_ProvideTerminalStatusManagerFactory implements Factory<TerminalStatusManager> {
  private final Provider<TerminalListener> listenerProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  /**
   * The scope is passed through unchanged; this factory launches nothing on it.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private AdapterModule_ProvideTerminalStatusManagerFactory(
      Provider<TerminalListener> listenerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<CoroutineScope> scopeProvider, Provider<LoggerFactory> loggerFactoryProvider) {
    this.listenerProvider = listenerProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.scopeProvider = scopeProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public TerminalStatusManager get() {
    // Each get resolves all four dependencies again, so whether two managers share dependencies
    // depends on the providers' bindings.
    return provideTerminalStatusManager(listenerProvider.get(), transactionRepositoryProvider.get(), scopeProvider.get(), loggerFactoryProvider.get());
  }

  public static AdapterModule_ProvideTerminalStatusManagerFactory create(
      Provider<TerminalListener> listenerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<CoroutineScope> scopeProvider, Provider<LoggerFactory> loggerFactoryProvider) {
    // All four providers have distinct type arguments, so a misordered call fails to compile
    // rather than miswiring.
    return new AdapterModule_ProvideTerminalStatusManagerFactory(listenerProvider, transactionRepositoryProvider, scopeProvider, loggerFactoryProvider);
  }

  public static TerminalStatusManager provideTerminalStatusManager(TerminalListener listener,
      TransactionRepository transactionRepository, CoroutineScope scope,
      LoggerFactory loggerFactory) {
    return Preconditions.checkNotNullFromProvides(AdapterModule.INSTANCE.provideTerminalStatusManager(listener, transactionRepository, scope, loggerFactory));
  }
}
