/*
 * Produces a CrpcRequestContextProvider by combining a LoggingCrpcRequestContextProviderFactory
 * with a LoggingRequestContextProvider through the module's companion object. No module instance
 * is stored, because the static provide method reaches CrpcContextProviderModule.Companion
 * directly. So get() and a direct call to the static method behave the same, apart from where the
 * two inputs come from.
 */
package com.stripe.stripeterminal.internal.common.dagger;

import com.stripe.crpcclient.CrpcRequestContextProvider;
import com.stripe.stripeterminal.internal.common.crpc.LoggingCrpcRequestContextProviderFactory;
import com.stripe.stripeterminal.internal.common.crpc.LoggingRequestContextProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CrpcContextProviderModule_Companion_ProvideLoggingCrpcRequestContextProviderFactory implements Factory<CrpcRequestContextProvider> {
  private final Provider<LoggingCrpcRequestContextProviderFactory> factoryProvider;

  private final Provider<LoggingRequestContextProvider> loggingRequestContextProvider;

  private CrpcContextProviderModule_Companion_ProvideLoggingCrpcRequestContextProviderFactory(
      Provider<LoggingCrpcRequestContextProviderFactory> factoryProvider,
      Provider<LoggingRequestContextProvider> loggingRequestContextProvider) {
    this.factoryProvider = factoryProvider;
    this.loggingRequestContextProvider = loggingRequestContextProvider;
  }

  @Override
  public CrpcRequestContextProvider get() {
    // Following Java's left-to-right argument order, the factory is resolved before the logging
    // context provider, and both are fetched anew on every call. An exception from the first stops
    // the second from being asked.
    return provideLoggingCrpcRequestContextProvider(factoryProvider.get(), loggingRequestContextProvider.get());
  }

  public static CrpcContextProviderModule_Companion_ProvideLoggingCrpcRequestContextProviderFactory create(
      Provider<LoggingCrpcRequestContextProviderFactory> factoryProvider,
      Provider<LoggingRequestContextProvider> loggingRequestContextProvider) {
    return new CrpcContextProviderModule_Companion_ProvideLoggingCrpcRequestContextProviderFactory(factoryProvider, loggingRequestContextProvider);
  }

  public static CrpcRequestContextProvider provideLoggingCrpcRequestContextProvider(
      LoggingCrpcRequestContextProviderFactory factory,
      LoggingRequestContextProvider loggingRequestContextProvider) {
    // The result is typed as the general CrpcRequestContextProvider interface, so consumers see
    // only that type. A null from the companion method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CrpcContextProviderModule.Companion.provideLoggingCrpcRequestContextProvider(factory, loggingRequestContextProvider));
  }
}
