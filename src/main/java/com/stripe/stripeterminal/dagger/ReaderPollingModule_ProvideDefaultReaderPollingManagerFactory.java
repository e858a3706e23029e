/*
 * Assembles a DefaultReaderPollingManager from six dependencies. Three of them, the battery-info
 * operation factory, the RSSI operation factory and the terminal operation executor, are passed as
 * dagger.Lazy wrappers, so they are not built until the manager first reads them. The
 * ReaderInfoPoller, TerminalStatusManager and CoroutineScope are resolved at once on each get().
 * Construction goes through the module's shared INSTANCE, and a null result is rejected.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.polling.ReaderInfoPoller;
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExecutor;
import com.stripe.stripeterminal.internal.common.terminalsession.polling.DefaultReaderPollingManager;
import com.stripe.stripeterminal.internal.common.terminalsession.polling.ReaderBatteryInfoOperationFactory;
import com.stripe.stripeterminal.internal.common.terminalsession.polling.ReaderRssiInfoOperationFactory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ReaderPollingModule_ProvideDefaultReaderPollingManagerFactory implements Factory<DefaultReaderPollingManager> {
  /**
   * Held as a plain provider despite the name. It only becomes a Lazy inside get().
   */
  private final Provider<ReaderBatteryInfoOperationFactory> operationFactoryLazyProvider;

  private final Provider<ReaderRssiInfoOperationFactory> rssiOperationFactoryLazyProvider;

  private final Provider<TerminalOperationExecutor> terminalOperationExecutorLazyProvider;

  private final Provider<ReaderInfoPoller> readerInfoPollerProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private ReaderPollingModule_ProvideDefaultReaderPollingManagerFactory(
      Provider<ReaderBatteryInfoOperationFactory> operationFactoryLazyProvider,
      Provider<ReaderRssiInfoOperationFactory> rssiOperationFactoryLazyProvider,
      Provider<TerminalOperationExecutor> terminalOperationExecutorLazyProvider,
      Provider<ReaderInfoPoller> readerInfoPollerProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.operationFactoryLazyProvider = operationFactoryLazyProvider;
    this.rssiOperationFactoryLazyProvider = rssiOperationFactoryLazyProvider;
    this.terminalOperationExecutorLazyProvider = terminalOperationExecutorLazyProvider;
    this.readerInfoPollerProvider = readerInfoPollerProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public DefaultReaderPollingManager get() {
    // DoubleCheck.lazy wraps each provider so that the first get() on the Lazy calls the provider
    // and later calls return that same object, with double-checked locking for concurrent first
    // calls. New wrappers are made on each get(), so the memo belongs to one manager. If a manager
    // reads operationFactoryLazy three times, the battery provider runs once; a second manager
    // from another get() triggers its own single call. The three direct dependencies are resolved
    // here, before the manager exists.
    return provideDefaultReaderPollingManager(DoubleCheck.lazy(operationFactoryLazyProvider), DoubleCheck.lazy(rssiOperationFactoryLazyProvider), DoubleCheck.lazy(terminalOperationExecutorLazyProvider), readerInfoPollerProvider.get(), statusManagerProvider.get(), scopeProvider.get());
  }

  public static ReaderPollingModule_ProvideDefaultReaderPollingManagerFactory create(
      Provider<ReaderBatteryInfoOperationFactory> operationFactoryLazyProvider,
      Provider<ReaderRssiInfoOperationFactory> rssiOperationFactoryLazyProvider,
      Provider<TerminalOperationExecutor> terminalOperationExecutorLazyProvider,
      Provider<ReaderInfoPoller> readerInfoPollerProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new ReaderPollingModule_ProvideDefaultReaderPollingManagerFactory(operationFactoryLazyProvider, rssiOperationFactoryLazyProvider, terminalOperationExecutorLazyProvider, readerInfoPollerProvider, statusManagerProvider, scopeProvider);
  }

  /**
   * Callers of this static form supply their own Lazy objects. A Lazy that the manager never reads
   * keeps that dependency from ever being created.
   */
  public static DefaultReaderPollingManager provideDefaultReaderPollingManager(
      Lazy<ReaderBatteryInfoOperationFactory> operationFactoryLazy,
      Lazy<ReaderRssiInfoOperationFactory> rssiOperationFactoryLazy,
      Lazy<TerminalOperationExecutor> terminalOperationExecutorLazy, ReaderInfoPoller readerInfoPoller,
      TerminalStatusManager statusManager, CoroutineScope scope) {
    return Preconditions.checkNotNullFromProvides(ReaderPollingModule.INSTANCE.provideDefaultReaderPollingManager(operationFactoryLazy, rssiOperationFactoryLazy, terminalOperationExecutorLazy, readerInfoPoller, statusManager, scope));
  }
}
