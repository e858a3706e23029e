/*
 * Builds the ApiClient by collecting four inputs and passing them to a CommonModule instance: a
 * request factory, an authenticated REST client, an AwsOkHttpClientProvider passed as the
 * unauthenticated client, and a logger factory. Unlike the factories that reach a module
 * singleton, this one stores the module instance it was created with and calls provideApiClient on
 * that instance. Both get() and the static provideApiClient run the same delegation and null
 * check.
 */
package com.stripe.stripeterminal.internal.common.dagger;

import com.stripe.jvmcore.client.AwsOkHttpClientProvider;
import com.stripe.jvmcore.restclient.AuthenticatedRestClient;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.internal.common.api.ApiClient;
import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommonModule_ProvideApiClientFactory implements Factory<ApiClient> {
  /**
   * Fixed for the factory's life, so every get() call reaches this same module instance.
   */
  private final CommonModule module;

  private final Provider<ApiRequestFactory> apiRequestFactoryProvider;

  private final Provider<AuthenticatedRestClient> restClientProvider;

  private final Provider<AwsOkHttpClientProvider> unauthenticatedRestClientProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private CommonModule_ProvideApiClientFactory(CommonModule module,
      Provider<ApiRequestFactory> apiRequestFactoryProvider,
      Provider<AuthenticatedRestClient> restClientProvider,
      Provider<AwsOkHttpClientProvider> unauthenticatedRestClientProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.module = module;
    this.apiRequestFactoryProvider = apiRequestFactoryProvider;
    this.restClientProvider = restClientProvider;
    this.unauthenticatedRestClientProvider = unauthenticatedRestClientProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public ApiClient get() {
    // Java evaluates arguments left to right, so on each call the four providers are resolved in
    // declaration order. If one throws, the providers after it are not asked and the module is not
    // called.
    return provideApiClient(module, apiRequestFactoryProvider.get(), restClientProvider.get(), unauthenticatedRestClientProvider.get(), loggerFactoryProvider.get());
  }

  public static CommonModule_ProvideApiClientFactory create(CommonModule module,
      Provider<ApiRequestFactory> apiRequestFactoryProvider,
      Provider<AuthenticatedRestClient> restClientProvider,
      Provider<AwsOkHttpClientProvider> unauthenticatedRestClientProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    // The providers are only stored here, not called, so building the factory resolves nothing.
    return new CommonModule_ProvideApiClientFactory(module, apiRequestFactoryProvider, restClientProvider, unauthenticatedRestClientProvider, loggerFactoryProvider);
  }

  public static ApiClient provideApiClient(CommonModule module,
      ApiRequestFactory apiRequestFactory, AuthenticatedRestClient restClient,
      AwsOkHttpClientProvider unauthenticatedRestClient, LoggerFactory loggerFactory) {
    // The module's result passes through checkNotNullFromProvides, which throws
    // NullPointerException instead of letting null reach the caller.
    return Preconditions.checkNotNullFromProvides(module.provideApiClient(apiRequestFactory, restClient, unauthenticatedRestClient, loggerFactory));
  }
}
