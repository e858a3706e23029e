/*
 * Builds the simulated mobile adapter for dependency injection by holding one provider per
 * dependency and, on each request, resolving all twelve and handing them to the shared
 * SimulatedAdapterModule.INSTANCE. create() is the only way to build the factory, and get() is the
 * per-request path. The static provideSimulatedMobileAdapter lets callers that already hold the
 * twelve values skip the providers entirely. The factory keeps no result, so each get() returns
 * whatever the module produces for a freshly resolved set of dependencies.
 */
package com.stripe.stripeterminal.internal.common.adapter.dagger;

import com.stripe.core.bbpos.hardware.BbposReaderInfoFactory;
import com.stripe.core.readerupdate.UpdateClient;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.adapter.SimulatedMobileAdapter;
import com.stripe.stripeterminal.internal.common.adapter.SimulatorConfigurationRepository;
import com.stripe.stripeterminal.internal.common.adapter.SimulatorMetadataProvider;
import com.stripe.stripeterminal.internal.common.deviceinfo.ReaderDeviceInfoFactory;
import com.stripe.terminal.appinfo.ApplicationInformationProvider;
import com.stripe.time.Clock;
import com.stripe.transaction.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implementing Factory lets a component treat this object as a plain provider of
 * SimulatedMobileAdapter. The twelve provider fields are set once in the constructor, and their
 * order matches the parameter order of the module method they feed.
 */
public final class SimulatedAdapterModule_ProvideSimulatedMobileAdapterFactory implements Factory<SimulatedMobileAdapter> {
  private final Provider<Clock> clockProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  /**
   * Supplies the value passed on as mainDispatcher; the field is typed only as
   * CoroutineDispatcher, so which thread it targets depends on the binding behind it, not on this
   * class.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<SimulatorConfigurationRepository> simulatorConfigurationRepositoryProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  private final Provider<ApplicationInformationProvider> applicationInformationProvider;

  private final Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider;

  private final Provider<UpdateClient> updateClientProvider;

  /**
   * The listener has its own provider, separate from updateClientProvider, so the listener and the
   * client are resolved independently on each get() even though the listener type is nested in
   * UpdateClient.
   */
  private final Provider<UpdateClient.OfflineConfigUpdateListener> offlineConfigUpdateListenerProvider;

  private final Provider<SimulatorMetadataProvider> simulatorMetadataProvider;

  private final Provider<ReaderDeviceInfoFactory> readerDeviceInfoFactoryProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * Private, so instances come only through create(). It stores the providers without calling any
   * of them, so no dependency is built until get() runs.
   */
  private SimulatedAdapterModule_ProvideSimulatedMobileAdapterFactory(Provider<Clock> clockProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SimulatorConfigurationRepository> simulatorConfigurationRepositoryProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<ApplicationInformationProvider> applicationInformationProvider,
      Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider,
      Provider<UpdateClient> updateClientProvider,
      Provider<UpdateClient.OfflineConfigUpdateListener> offlineConfigUpdateListenerProvider,
      Provider<SimulatorMetadataProvider> simulatorMetadataProvider,
      Provider<ReaderDeviceInfoFactory> readerDeviceInfoFactoryProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.clockProvider = clockProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.simulatorConfigurationRepositoryProvider = simulatorConfigurationRepositoryProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.applicationInformationProvider = applicationInformationProvider;
    this.bbposReaderInfoFactoryProvider = bbposReaderInfoFactoryProvider;
    this.updateClientProvider = updateClientProvider;
    this.offlineConfigUpdateListenerProvider = offlineConfigUpdateListenerProvider;
    this.simulatorMetadataProvider = simulatorMetadataProvider;
    this.readerDeviceInfoFactoryProvider = readerDeviceInfoFactoryProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public SimulatedMobileAdapter get() {
    // Java evaluates arguments left to right, so the providers are resolved in field order, clock
    // first and logger factory last. If one of them throws, the later ones are never asked and no
    // adapter is built. Every call resolves all twelve again, with nothing kept from earlier
    // calls.
    return provideSimulatedMobileAdapter(clockProvider.get(), transactionRepositoryProvider.get(), mainDispatcherProvider.get(), simulatorConfigurationRepositoryProvider.get(), statusManagerProvider.get(), applicationInformationProvider.get(), bbposReaderInfoFactoryProvider.get(), updateClientProvider.get(), offlineConfigUpdateListenerProvider.get(), simulatorMetadataProvider.get(), readerDeviceInfoFactoryProvider.get(), loggerFactoryProvider.get());
  }

  /**
   * Static entry point for wiring code. It takes the providers unresolved, so the objects behind
   * them may still be unbuilt when the factory itself is created.
   */
  public static SimulatedAdapterModule_ProvideSimulatedMobileAdapterFactory create(
      Provider<Clock> clockProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SimulatorConfigurationRepository> simulatorConfigurationRepositoryProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<ApplicationInformationProvider> applicationInformationProvider,
      Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider,
      Provider<UpdateClient> updateClientProvider,
      Provider<UpdateClient.OfflineConfigUpdateListener> offlineConfigUpdateListenerProvider,
      Provider<SimulatorMetadataProvider> simulatorMetadataProvider,
      Provider<ReaderDeviceInfoFactory> readerDeviceInfoFactoryProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new SimulatedAdapterModule_ProvideSimulatedMobileAdapterFactory(clockProvider, transactionRepositoryProvider, mainDispatcherProvider, simulatorConfigurationRepositoryProvider, statusManagerProvider, applicationInformationProvider, bbposReaderInfoFactoryProvider, updateClientProvider, offlineConfigUpdateListenerProvider, simulatorMetadataProvider, readerDeviceInfoFactoryProvider, loggerFactoryProvider);
  }

  /**
   * Usable without any Provider when the twelve values are already in hand. It delegates to the
   * module's INSTANCE and passes the result through checkNotNullFromProvides, which throws
   * NullPointerException if the module returns null, so callers never receive a null adapter.
   */
  public static SimulatedMobileAdapter provideSimulatedMobileAdapter(Clock clock,
      TransactionRepository transactionRepository, CoroutineDispatcher mainDispatcher,
      SimulatorConfigurationRepository simulatorConfigurationRepository,
      TerminalStatusManager statusManager,
      ApplicationInformationProvider applicationInformationProvider,
      BbposReaderInfoFactory bbposReaderInfoFactory, UpdateClient updateClient,
      UpdateClient.OfflineConfigUpdateListener offlineConfigUpdateListener,
      SimulatorMetadataProvider simulatorMetadataProvider,
      ReaderDeviceInfoFactory readerDeviceInfoFactory, LoggerFactory loggerFactory) {
    return Preconditions.checkNotNullFromProvides(SimulatedAdapterModule.INSTANCE.provideSimulatedMobileAdapter(clock, transactionRepository, mainDispatcher, simulatorConfigurationRepository, statusManager, applicationInformationProvider, bbposReaderInfoFactory, updateClient, offlineConfigUpdateListener, simulatorMetadataProvider, readerDeviceInfoFactory, loggerFactory));
  }
}
