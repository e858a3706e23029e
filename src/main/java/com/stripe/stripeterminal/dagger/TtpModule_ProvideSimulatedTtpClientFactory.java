/*
 * Produces a SimulatedTtpClient by resolving eight dependencies, including a Boolean passed as
 * isTtpIncluded, and handing them to TtpModule.provideSimulatedTtpClient. The factory is made
 * through create, and each get resolves every provider again before delegating to the static
 * provideSimulatedTtpClient. The module's result is returned without a null check.
 */
package com.stripe.stripeterminal.dagger;

import android.content.Context;

import com.stripe.cots.common.SimulatedTtpClient;
import com.stripe.cots.common.compatibility.PreFlightChecks;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.internal.common.adapter.SimulatorConfigurationRepository;
import com.stripe.stripeterminal.internal.common.log.ErrorReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TtpModule_ProvideSimulatedTtpClientFactory implements Factory<SimulatedTtpClient> {
  // Module whose instance method provideSimulatedTtpClient builds the client; the same object
  // serves every get.
  private final TtpModule module;

  private final Provider<Context> applicationContextProvider;

  // Boxed Boolean provider whose value is unboxed into the primitive boolean parameter of
  // provideSimulatedTtpClient; if the provider yields null, get throws NullPointerException during
  // unboxing.
  private final Provider<Boolean> isTtpIncludedProvider;

  private final Provider<PreFlightChecks> preFlightChecksProvider;

  private final Provider<SimulatorConfigurationRepository> simulatorConfigurationRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private TtpModule_ProvideSimulatedTtpClientFactory(TtpModule module,
      Provider<Context> applicationContextProvider, Provider<Boolean> isTtpIncludedProvider,
      Provider<PreFlightChecks> preFlightChecksProvider,
      Provider<SimulatorConfigurationRepository> simulatorConfigurationRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<CoroutineScope> appScopeProvider,
      Provider<LoggerFactory> loggerFactoryProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.isTtpIncludedProvider = isTtpIncludedProvider;
    this.preFlightChecksProvider = preFlightChecksProvider;
    this.simulatorConfigurationRepositoryProvider = simulatorConfigurationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.appScopeProvider = appScopeProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public SimulatedTtpClient get() {
    // Providers are resolved left to right in field order. isTtpIncludedProvider.get() is
    // auto-unboxed here, before the module is reached, so a null flag fails inside this method
    // rather than in the module.
    return provideSimulatedTtpClient(module, applicationContextProvider.get(), isTtpIncludedProvider.get(), preFlightChecksProvider.get(), simulatorConfigurationRepositoryProvider.get(), dispatcherProvider.get(), appScopeProvider.get(), loggerFactoryProvider.get(), errorReporterProvider.get());
  }

  public static TtpModule_ProvideSimulatedTtpClientFactory create(TtpModule module,
      Provider<Context> applicationContextProvider, Provider<Boolean> isTtpIncludedProvider,
      Provider<PreFlightChecks> preFlightChecksProvider,
      Provider<SimulatorConfigurationRepository> simulatorConfigurationRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<CoroutineScope> appScopeProvider,
      Provider<LoggerFactory> loggerFactoryProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    return new TtpModule_ProvideSimulatedTtpClientFactory(module, applicationContextProvider, isTtpIncludedProvider, preFlightChecksProvider, simulatorConfigurationRepositoryProvider, dispatcherProvider, appScopeProvider, loggerFactoryProvider, errorReporterProvider);
  }

  // Because the flag parameter is a primitive boolean, callers of this static method cannot pass
  // null for it, unlike the Provider<Boolean> used by get.
  public static SimulatedTtpClient provideSimulatedTtpClient(TtpModule instance, Context context,
      boolean isTtpIncluded, PreFlightChecks preFlightChecks,
      SimulatorConfigurationRepository simulatorConfigurationRepository,
      CoroutineDispatcher dispatcher, CoroutineScope appScope, LoggerFactory loggerFactory,
      ErrorReporter errorReporter) {
    // Returned as is, with no checkNotNullFromProvides wrapper, so a null client from the module
    // reaches the caller.
    return instance.provideSimulatedTtpClient(context, isTtpIncluded, preFlightChecks, simulatorConfigurationRepository, dispatcher, appScope, loggerFactory, errorReporter);
  }
}
