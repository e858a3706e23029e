/*
 * Supplies an IsNetworkAvailableProvider from a NetworkConnectivityModule instance held in a
 * field. It passes that module a Boolean provider rather than a fixed Boolean, so network
 * availability is not read when this factory runs.
 */
package com.stripe.stripeterminal.internal.common.connectivity.dagger;

import com.stripe.network.IsNetworkAvailableProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkConnectivityModule_ProvideIsNetworkAvailableProviderFactory implements Factory<IsNetworkAvailableProvider> {
  private final NetworkConnectivityModule module;

  private final Provider<Boolean> isNetworkAvailableProvider;

  private NetworkConnectivityModule_ProvideIsNetworkAvailableProviderFactory(
      NetworkConnectivityModule module, Provider<Boolean> isNetworkAvailableProvider) {
    this.module = module;
    this.isNetworkAvailableProvider = isNetworkAvailableProvider;
  }

  @Override
  public IsNetworkAvailableProvider get() {
    // Unlike the other factories here, get() passes isNetworkAvailableProvider itself without
    // calling get() on it, so no availability value is resolved at this point.
    return provideIsNetworkAvailableProvider(module, isNetworkAvailableProvider);
  }

  public static NetworkConnectivityModule_ProvideIsNetworkAvailableProviderFactory create(
      NetworkConnectivityModule module, Provider<Boolean> isNetworkAvailableProvider) {
    return new NetworkConnectivityModule_ProvideIsNetworkAvailableProviderFactory(module, isNetworkAvailableProvider);
  }

  /**
   * The parameter is declared with javax.inject.Provider, and the field's dagger.internal.Provider
   * is accepted here because it is a subtype of that interface. A null return from the module
   * throws NullPointerException.
   */
  public static IsNetworkAvailableProvider provideIsNetworkAvailableProvider(
      NetworkConnectivityModule instance,
      javax.inject.Provider<Boolean> isNetworkAvailableProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideIsNetworkAvailableProvider(isNetworkAvailableProvider));
  }
}
