/*
 * Supplies an IsNetworkAvailableProvider by passing a Boolean provider, not a resolved Boolean, to
 * ConnectivityModule.INSTANCE.
 */
package com.stripe.core.connectivity.dagger;

import com.stripe.network.IsNetworkAvailableProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConnectivityModule_ProvideIsNetworkAvailableProviderFactory implements Factory<IsNetworkAvailableProvider> {
  private final Provider<Boolean> isNetworkAvailableProvider;

  /**
   * The constructor is private and only stores the provider; create() is the way to build this
   * factory.
   */
  private ConnectivityModule_ProvideIsNetworkAvailableProviderFactory(
      Provider<Boolean> isNetworkAvailableProvider) {
    this.isNetworkAvailableProvider = isNetworkAvailableProvider;
  }

  @Override
  public IsNetworkAvailableProvider get() {
    // The provider is not called here, so network availability is read whenever the resulting
    // object consults it instead of being fixed at build time.
    return provideIsNetworkAvailableProvider(isNetworkAvailableProvider);
  }

  public static ConnectivityModule_ProvideIsNetworkAvailableProviderFactory create(
      Provider<Boolean> isNetworkAvailableProvider) {
    return new ConnectivityModule_ProvideIsNetworkAvailableProviderFactory(isNetworkAvailableProvider);
  }

  public static IsNetworkAvailableProvider provideIsNetworkAvailableProvider(
      javax.inject.Provider<Boolean> isNetworkAvailableProvider) {
    // A null from the module method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.provideIsNetworkAvailableProvider(isNetworkAvailableProvider));
  }
}
