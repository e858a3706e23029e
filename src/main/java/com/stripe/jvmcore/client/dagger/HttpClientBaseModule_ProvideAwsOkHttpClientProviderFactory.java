/*
 * Builds an AwsOkHttpClientProvider from a set of OkHttp interceptors and an optional event
 * listener factory. The other factories reach their module through a static INSTANCE. This factory
 * instead receives an HttpClientBaseModule instance in create and calls the provider method on it,
 * so that module object takes part in every result.
 */
package com.stripe.jvmcore.client.dagger;

import com.stripe.jvmcore.client.AwsOkHttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Optional;
import java.util.Set;

import okhttp3.EventListener;
import okhttp3.Interceptor;

public final class HttpClientBaseModule_ProvideAwsOkHttpClientProviderFactory implements Factory<AwsOkHttpClientProvider> {
  /**
   * The module instance passed to create; the same object is reused for every get call.
   */
  private final HttpClientBaseModule module;

  private final Provider<Set<Interceptor>> interceptorsProvider;

  private final Provider<Optional<EventListener.Factory>> eventListenerFactoryProvider;

  private HttpClientBaseModule_ProvideAwsOkHttpClientProviderFactory(HttpClientBaseModule module,
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Optional<EventListener.Factory>> eventListenerFactoryProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
    this.eventListenerFactoryProvider = eventListenerFactoryProvider;
  }

  @Override
  public AwsOkHttpClientProvider get() {
    // The interceptor set and the Optional are resolved from their providers on each call, then
    // passed along with the stored module.
    return provideAwsOkHttpClientProvider(module, interceptorsProvider.get(), eventListenerFactoryProvider.get());
  }

  public static HttpClientBaseModule_ProvideAwsOkHttpClientProviderFactory create(
      HttpClientBaseModule module, Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Optional<EventListener.Factory>> eventListenerFactoryProvider) {
    return new HttpClientBaseModule_ProvideAwsOkHttpClientProviderFactory(module, interceptorsProvider, eventListenerFactoryProvider);
  }

  public static AwsOkHttpClientProvider provideAwsOkHttpClientProvider(HttpClientBaseModule module,
      Set<Interceptor> interceptors, Optional<EventListener.Factory> eventListenerFactory) {
    // A null from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAwsOkHttpClientProvider(interceptors, eventListenerFactory));
  }
}
