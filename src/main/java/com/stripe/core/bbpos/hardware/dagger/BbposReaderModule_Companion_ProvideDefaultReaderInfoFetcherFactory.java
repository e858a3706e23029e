/*
 * Supplies a DefaultReaderInfoFetcher built from a ReaderInfoController, a
 * ReactiveReaderStatusListener, a ReaderInfoHealthLogger and an application CoroutineScope. Each
 * get() resolves all four providers in that order and forwards the values to
 * BbposReaderModule.Companion, which does the construction. The static provide method also lets
 * other code build the fetcher directly from ready-made values, without any provider. No instance
 * is cached here, so whether repeated get() calls share one fetcher is decided by the module and
 * the providers behind it.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher;
import com.stripe.core.bbpos.hardware.ReactiveReaderStatusListener;
import com.stripe.core.bbpos.hardware.ReaderInfoController;
import com.stripe.hardware.reactive.ReaderInfoHealthLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BbposReaderModule_Companion_ProvideDefaultReaderInfoFetcherFactory implements Factory<DefaultReaderInfoFetcher> {
  private final Provider<ReaderInfoController> readerInfoControllerProvider;

  private final Provider<ReactiveReaderStatusListener> readerStatusListenerProvider;

  private final Provider<ReaderInfoHealthLogger> readerInfoHealthLoggerProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  private BbposReaderModule_Companion_ProvideDefaultReaderInfoFetcherFactory(
      Provider<ReaderInfoController> readerInfoControllerProvider,
      Provider<ReactiveReaderStatusListener> readerStatusListenerProvider,
      Provider<ReaderInfoHealthLogger> readerInfoHealthLoggerProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.readerInfoControllerProvider = readerInfoControllerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.readerInfoHealthLoggerProvider = readerInfoHealthLoggerProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public DefaultReaderInfoFetcher get() {
    // Every dependency is resolved at this moment, so a change in what any provider returns shows
    // up in the next fetcher built.
    return provideDefaultReaderInfoFetcher(readerInfoControllerProvider.get(), readerStatusListenerProvider.get(), readerInfoHealthLoggerProvider.get(), appScopeProvider.get());
  }

  public static BbposReaderModule_Companion_ProvideDefaultReaderInfoFetcherFactory create(
      Provider<ReaderInfoController> readerInfoControllerProvider,
      Provider<ReactiveReaderStatusListener> readerStatusListenerProvider,
      Provider<ReaderInfoHealthLogger> readerInfoHealthLoggerProvider,
      Provider<CoroutineScope> appScopeProvider) {
    return new BbposReaderModule_Companion_ProvideDefaultReaderInfoFetcherFactory(readerInfoControllerProvider, readerStatusListenerProvider, readerInfoHealthLoggerProvider, appScopeProvider);
  }

  public static DefaultReaderInfoFetcher provideDefaultReaderInfoFetcher(
      ReaderInfoController readerInfoController, ReactiveReaderStatusListener readerStatusListener,
      ReaderInfoHealthLogger readerInfoHealthLogger, CoroutineScope appScope) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at this
    // point, before the value reaches any dependent.
    return Preconditions.checkNotNullFromProvides(BbposReaderModule.Companion.provideDefaultReaderInfoFetcher(readerInfoController, readerStatusListener, readerInfoHealthLogger, appScope));
  }
}
