/*
 * Supplies the OkHttp Interceptor built from an AcceptLanguageHeaderProvider. get resolves the
 * header provider and hands it to AcceptLanguageInterceptorModule, and the static helper rejects a
 * null interceptor.
 */
package com.stripe.jvmcore.client.dagger;

import com.stripe.localeconfig.AcceptLanguageHeaderProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class AcceptLanguageInterceptorModule_ProvideAcceptLanguageInterceptorFactory implements Factory<Interceptor> {
  /**
   * Resolved on each get call; the header provider is not captured when the factory is created.
   */
  private final Provider<AcceptLanguageHeaderProvider> providerProvider;

  private AcceptLanguageInterceptorModule_ProvideAcceptLanguageInterceptorFactory(
      Provider<AcceptLanguageHeaderProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public Interceptor get() {
    return provideAcceptLanguageInterceptor(providerProvider.get());
  }

  public static AcceptLanguageInterceptorModule_ProvideAcceptLanguageInterceptorFactory create(
      Provider<AcceptLanguageHeaderProvider> providerProvider) {
    return new AcceptLanguageInterceptorModule_ProvideAcceptLanguageInterceptorFactory(providerProvider);
  }

  public static Interceptor provideAcceptLanguageInterceptor(
      AcceptLanguageHeaderProvider provider) {
    // A null from the module becomes a NullPointerException instead of an injected null
    // interceptor.
    return Preconditions.checkNotNullFromProvides(AcceptLanguageInterceptorModule.INSTANCE.provideAcceptLanguageInterceptor(provider));
  }
}
