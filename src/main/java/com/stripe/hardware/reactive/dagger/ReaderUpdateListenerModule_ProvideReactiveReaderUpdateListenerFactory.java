/*
 * Provides a ReactiveReaderUpdateListener. On every get it pulls a CoroutineScope from its
 * provider and forwards it through the static helper to the ReaderUpdateListenerModule provider
 * method, which also rejects a null result.
 */
package com.stripe.hardware.reactive.dagger;

import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ReaderUpdateListenerModule_ProvideReactiveReaderUpdateListenerFactory implements Factory<ReactiveReaderUpdateListener> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private ReaderUpdateListenerModule_ProvideReactiveReaderUpdateListenerFactory(
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ReactiveReaderUpdateListener get() {
    // Nothing is cached here: a second get call fetches the scope again and asks the module for
    // another listener.
    return provideReactiveReaderUpdateListener(coroutineScopeProvider.get());
  }

  public static ReaderUpdateListenerModule_ProvideReactiveReaderUpdateListenerFactory create(
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ReaderUpdateListenerModule_ProvideReactiveReaderUpdateListenerFactory(coroutineScopeProvider);
  }

  public static ReactiveReaderUpdateListener provideReactiveReaderUpdateListener(
      CoroutineScope coroutineScope) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ReaderUpdateListenerModule.INSTANCE.provideReactiveReaderUpdateListener(coroutineScope));
  }
}
