/*
 * Supplies a DefaultTerminalSessionReaderActivator by resolving seven dependencies from their
 * providers and passing them to TerminalSessionModule.INSTANCE. The dependencies are an activation
 * backend, a device info factory, an activation listener, a transaction repository, offline reader
 * setup, an adapter and a logger factory. The constructor only stores the providers, all
 * resolution happens in get, and create is the only way to build the factory. The static provide
 * method does the module call and the null check for callers that already hold all seven objects.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.offlinemode.OfflineReaderSetup;
import com.stripe.stripeterminal.internal.common.Adapter;
import com.stripe.stripeterminal.internal.common.deviceinfo.ReaderDeviceInfoFactory;
import com.stripe.stripeterminal.internal.common.resourcerepository.ReaderActivationListener;
import com.stripe.stripeterminal.internal.common.terminalsession.activate.ActivationBackend;
import com.stripe.stripeterminal.internal.common.terminalsession.activate.DefaultTerminalSessionReaderActivator;
import com.stripe.transaction.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TerminalSessionModule_ProvideDefaultTerminalSessionReaderActivatorFactory implements Factory<DefaultTerminalSessionReaderActivator> {
  /**
   * Each get call asks this provider again, and this class holds no resolved backend between
   * calls.
   */
  private final Provider<ActivationBackend> activationBackendProvider;

  private final Provider<ReaderDeviceInfoFactory> readerDeviceInfoFactoryProvider;

  private final Provider<ReaderActivationListener> readerActivationListenerProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<OfflineReaderSetup> offlineReaderSetupProvider;

  private final Provider<Adapter> adapterProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * Provider generics are invariant and each provider here wraps a different type, so passing two
   * of these arguments in the wrong order fails to compile.
   */
  private TerminalSessionModule_ProvideDefaultTerminalSessionReaderActivatorFactory(
      Provider<ActivationBackend> activationBackendProvider,
      Provider<ReaderDeviceInfoFactory> readerDeviceInfoFactoryProvider,
      Provider<ReaderActivationListener> readerActivationListenerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<OfflineReaderSetup> offlineReaderSetupProvider, Provider<Adapter> adapterProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.activationBackendProvider = activationBackendProvider;
    this.readerDeviceInfoFactoryProvider = readerDeviceInfoFactoryProvider;
    this.readerActivationListenerProvider = readerActivationListenerProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.offlineReaderSetupProvider = offlineReaderSetupProvider;
    this.adapterProvider = adapterProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public DefaultTerminalSessionReaderActivator get() {
    // Java evaluates these arguments left to right, so the providers are asked in parameter order,
    // activation backend first and logger factory last. The order matters only if a provider has
    // side effects.
    return provideDefaultTerminalSessionReaderActivator(activationBackendProvider.get(), readerDeviceInfoFactoryProvider.get(), readerActivationListenerProvider.get(), transactionRepositoryProvider.get(), offlineReaderSetupProvider.get(), adapterProvider.get(), loggerFactoryProvider.get());
  }

  public static TerminalSessionModule_ProvideDefaultTerminalSessionReaderActivatorFactory create(
      Provider<ActivationBackend> activationBackendProvider,
      Provider<ReaderDeviceInfoFactory> readerDeviceInfoFactoryProvider,
      Provider<ReaderActivationListener> readerActivationListenerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<OfflineReaderSetup> offlineReaderSetupProvider, Provider<Adapter> adapterProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new TerminalSessionModule_ProvideDefaultTerminalSessionReaderActivatorFactory(activationBackendProvider, readerDeviceInfoFactoryProvider, readerActivationListenerProvider, transactionRepositoryProvider, offlineReaderSetupProvider, adapterProvider, loggerFactoryProvider);
  }

  /**
   * Callable directly with concrete objects, bypassing the providers. It still goes through the
   * module singleton, so the same construction logic applies either way.
   */
  public static DefaultTerminalSessionReaderActivator provideDefaultTerminalSessionReaderActivator(
      ActivationBackend activationBackend, ReaderDeviceInfoFactory readerDeviceInfoFactory,
      ReaderActivationListener readerActivationListener,
      TransactionRepository transactionRepository, OfflineReaderSetup offlineReaderSetup,
      Adapter adapter, LoggerFactory loggerFactory) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // neither get nor this method returns null.
    return Preconditions.checkNotNullFromProvides(TerminalSessionModule.INSTANCE.provideDefaultTerminalSessionReaderActivator(activationBackend, readerDeviceInfoFactory, readerActivationListener, transactionRepository, offlineReaderSetup, adapter, loggerFactory));
  }
}
