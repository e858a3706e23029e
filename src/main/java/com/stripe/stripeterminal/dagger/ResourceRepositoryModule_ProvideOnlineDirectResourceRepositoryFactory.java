/*
 * Supplies Dagger with an OnlineDirectResourceRepository built from thirteen dependencies. They
 * cover the API client and request factory, charge attempt and transaction state, terminal status
 * and connection tokens. They also cover offline config and health logging, a log writer, a
 * coroutine dispatcher, reader activation info, the active connection type and a logger factory.
 * Providers are captured once through create() and stored unchanged. get() resolves every one of
 * them and passes the values, in a fixed order, to the static provide method, which forwards to
 * ResourceRepositoryModule.INSTANCE and rejects a null result. The factory keeps no other state,
 * so concurrent get() calls share only the providers themselves.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.activate.ReaderActivationInfoProvider;
import com.stripe.jvmcore.logging.HealthLogger;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.logwriter.LogWriter;
import com.stripe.offlinemode.helpers.OfflineConfigHelper;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain;
import com.stripe.stripeterminal.internal.common.ActiveConnectionTypeProvider;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.api.ApiClient;
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory;
import com.stripe.stripeterminal.internal.common.resourcerepository.OnlineDirectResourceRepository;
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository;
import com.stripe.transaction.ChargeAttemptManager;
import com.stripe.transaction.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ResourceRepositoryModule_ProvideOnlineDirectResourceRepositoryFactory implements Factory<OnlineDirectResourceRepository> {
  /**
   * Each field holds a provider, not a value, so nothing is built until get() runs. The fields are
   * final and set only by the constructor.
   */
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ChargeAttemptManager> chargeAttemptManagerProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<ConnectionTokenRepository> connectionTokenRepositoryProvider;

  private final Provider<ApiRequestFactory> apiRequestFactoryProvider;

  private final Provider<OfflineConfigHelper> offlineConfigHelperProvider;

  /**
   * Provider of the health logger parameterised on the offline domain and its discrete scope,
   * together with their builders. The four type arguments must match those of the module method's
   * parameter, because the value is passed straight through.
   */
  private final Provider<HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>> offlineDiscreteLoggerProvider;

  private final Provider<LogWriter> logWriterProvider;

  /**
   * Dispatcher the module receives for coroutine work. Which dispatcher is bound is decided by the
   * graph, not here.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ReaderActivationInfoProvider> readerActivationInfoProvider;

  private final Provider<ActiveConnectionTypeProvider> activeConnectionTypeProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * The parameters all have distinct provider types. If a reordering here or in create()
   * mismatches the arguments, compilation fails instead of dependencies being silently swapped.
   */
  private ResourceRepositoryModule_ProvideOnlineDirectResourceRepositoryFactory(
      Provider<ApiClient> apiClientProvider,
      Provider<ChargeAttemptManager> chargeAttemptManagerProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<ConnectionTokenRepository> connectionTokenRepositoryProvider,
      Provider<ApiRequestFactory> apiRequestFactoryProvider,
      Provider<OfflineConfigHelper> offlineConfigHelperProvider,
      Provider<HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>> offlineDiscreteLoggerProvider,
      Provider<LogWriter> logWriterProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ReaderActivationInfoProvider> readerActivationInfoProvider,
      Provider<ActiveConnectionTypeProvider> activeConnectionTypeProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.apiClientProvider = apiClientProvider;
    this.chargeAttemptManagerProvider = chargeAttemptManagerProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.connectionTokenRepositoryProvider = connectionTokenRepositoryProvider;
    this.apiRequestFactoryProvider = apiRequestFactoryProvider;
    this.offlineConfigHelperProvider = offlineConfigHelperProvider;
    this.offlineDiscreteLoggerProvider = offlineDiscreteLoggerProvider;
    this.logWriterProvider = logWriterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.readerActivationInfoProvider = readerActivationInfoProvider;
    this.activeConnectionTypeProvider = activeConnectionTypeProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public OnlineDirectResourceRepository get() {
    // Resolves all thirteen providers on every call, left to right as Java evaluates arguments, so
    // the API client comes first and the logger factory last. If any provider throws, the later
    // ones are not resolved and no repository is built.
    return provideOnlineDirectResourceRepository(apiClientProvider.get(), chargeAttemptManagerProvider.get(), statusManagerProvider.get(), transactionRepositoryProvider.get(), connectionTokenRepositoryProvider.get(), apiRequestFactoryProvider.get(), offlineConfigHelperProvider.get(), offlineDiscreteLoggerProvider.get(), logWriterProvider.get(), dispatcherProvider.get(), readerActivationInfoProvider.get(), activeConnectionTypeProvider.get(), loggerFactoryProvider.get());
  }

  /**
   * Static entry point used instead of the private constructor. It stores providers only, so
   * creating the factory resolves none of them.
   */
  public static ResourceRepositoryModule_ProvideOnlineDirectResourceRepositoryFactory create(
      Provider<ApiClient> apiClientProvider,
      Provider<ChargeAttemptManager> chargeAttemptManagerProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<ConnectionTokenRepository> connectionTokenRepositoryProvider,
      Provider<ApiRequestFactory> apiRequestFactoryProvider,
      Provider<OfflineConfigHelper> offlineConfigHelperProvider,
      Provider<HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder>> offlineDiscreteLoggerProvider,
      Provider<LogWriter> logWriterProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ReaderActivationInfoProvider> readerActivationInfoProvider,
      Provider<ActiveConnectionTypeProvider> activeConnectionTypeProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new ResourceRepositoryModule_ProvideOnlineDirectResourceRepositoryFactory(apiClientProvider, chargeAttemptManagerProvider, statusManagerProvider, transactionRepositoryProvider, connectionTokenRepositoryProvider, apiRequestFactoryProvider, offlineConfigHelperProvider, offlineDiscreteLoggerProvider, logWriterProvider, dispatcherProvider, readerActivationInfoProvider, activeConnectionTypeProvider, loggerFactoryProvider);
  }

  /**
   * Can be called directly with ready-made values, bypassing providers. get() goes through it too,
   * so both paths share the same null check.
   */
  public static OnlineDirectResourceRepository provideOnlineDirectResourceRepository(
      ApiClient apiClient, ChargeAttemptManager chargeAttemptManager,
      TerminalStatusManager statusManager, TransactionRepository transactionRepository,
      ConnectionTokenRepository connectionTokenRepository, ApiRequestFactory apiRequestFactory,
      OfflineConfigHelper offlineConfigHelper,
      HealthLogger<OfflineDomain, OfflineDomain.Builder, DiscreteScope, DiscreteScope.Builder> offlineDiscreteLogger,
      LogWriter logWriter, CoroutineDispatcher dispatcher,
      ReaderActivationInfoProvider readerActivationInfoProvider,
      ActiveConnectionTypeProvider activeConnectionTypeProvider, LoggerFactory loggerFactory) {
    // The module singleton does the construction. checkNotNullFromProvides turns a null return
    // into a NullPointerException here, not at the first use of the repository.
    return Preconditions.checkNotNullFromProvides(ResourceRepositoryModule.INSTANCE.provideOnlineDirectResourceRepository(apiClient, chargeAttemptManager, statusManager, transactionRepository, connectionTokenRepository, apiRequestFactory, offlineConfigHelper, offlineDiscreteLogger, logWriter, dispatcher, readerActivationInfoProvider, activeConnectionTypeProvider, loggerFactory));
  }
}
