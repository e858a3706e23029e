/*
 * Builds a ConfigurationHandler for Dagger from six collaborators: the update controller, device
 * info repository, reactive configuration listener, transaction repository, domestic debit AID
 * parser and logger factory. create stores one provider for each collaborator. get resolves all
 * six in a fixed order and passes them to the static provideConfigurationHandler. That method
 * delegates to the ReaderConfigurationModule singleton and rejects a null result. get caches
 * nothing itself, so each call asks the module for a handler again.
 */
package com.stripe.hardware.reactive.dagger;

import com.stripe.core.hardware.reactive.emv.ConfigurationHandler;
import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener;
import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController;
import com.stripe.device.DeviceInfoRepository;
import com.stripe.hardware.emv.DomesticDebitAidsParser;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.restclient.CoreTransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ReaderConfigurationModule_ProvideConfigurationHandlerFactory
    implements Factory<ConfigurationHandler> {
  /**
   * Providers are held rather than instances, so each dependency is resolved only when get runs,
   * not when the factory is created.
   */
  private final Provider<ReaderConfigurationUpdateController>
      configurationUpdateControllerProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final Provider<ReactiveConfigurationListener> configListenerProvider;

  private final Provider<CoreTransactionRepository> transactionRepositoryProvider;

  private final Provider<DomesticDebitAidsParser> domesticDebitAidsParserProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private ReaderConfigurationModule_ProvideConfigurationHandlerFactory(
      Provider<ReaderConfigurationUpdateController> configurationUpdateControllerProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<ReactiveConfigurationListener> configListenerProvider,
      Provider<CoreTransactionRepository> transactionRepositoryProvider,
      Provider<DomesticDebitAidsParser> domesticDebitAidsParserProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.configurationUpdateControllerProvider = configurationUpdateControllerProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.configListenerProvider = configListenerProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.domesticDebitAidsParserProvider = domesticDebitAidsParserProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public ConfigurationHandler get() {
    // Each provider's get is called once per call here, in argument order. A provider that throws
    // stops the chain before the module is reached.
    return provideConfigurationHandler(configurationUpdateControllerProvider.get(), deviceInfoRepositoryProvider.get(), configListenerProvider.get(), transactionRepositoryProvider.get(), domesticDebitAidsParserProvider.get(), loggerFactoryProvider.get());
  }

  public static ReaderConfigurationModule_ProvideConfigurationHandlerFactory create(
      Provider<ReaderConfigurationUpdateController> configurationUpdateControllerProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<ReactiveConfigurationListener> configListenerProvider,
      Provider<CoreTransactionRepository> transactionRepositoryProvider,
      Provider<DomesticDebitAidsParser> domesticDebitAidsParserProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new ReaderConfigurationModule_ProvideConfigurationHandlerFactory(configurationUpdateControllerProvider, deviceInfoRepositoryProvider, configListenerProvider, transactionRepositoryProvider, domesticDebitAidsParserProvider, loggerFactoryProvider);
  }

  /**
   * Callers that already hold the six instances can call this directly and skip the providers.
   */
  public static ConfigurationHandler provideConfigurationHandler(
      ReaderConfigurationUpdateController configurationUpdateController,
      DeviceInfoRepository deviceInfoRepository, ReactiveConfigurationListener configListener,
      CoreTransactionRepository transactionRepository,
      DomesticDebitAidsParser domesticDebitAidsParser, LoggerFactory loggerFactory) {
    // A null from the module method becomes a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(ReaderConfigurationModule.INSTANCE.provideConfigurationHandler(configurationUpdateController, deviceInfoRepository, configListener, transactionRepository, domesticDebitAidsParser, loggerFactory));
  }
}
