/*
 * Supplies a CellularNetworkCallback by resolving a TelephonyManager and an application
 * CoroutineScope on each get() and forwarding them to ConnectivityModule.INSTANCE.
 */
package com.stripe.core.connectivity.dagger;

import android.telephony.TelephonyManager;

import com.stripe.core.connectivity.cellular.CellularNetworkCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ConnectivityModule_ProvidesCellularNetworkCallback$core_modules_connectivityFactory implements Factory<CellularNetworkCallback> {
  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  /**
   * Stores both providers without calling them, so neither the TelephonyManager nor the scope is
   * obtained until get() runs.
   */
  private ConnectivityModule_ProvidesCellularNetworkCallback$core_modules_connectivityFactory(
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public CellularNetworkCallback get() {
    // Resolves the TelephonyManager before the scope; the module method receives them in that
    // order.
    return providesCellularNetworkCallback$core_modules_connectivity(telephonyManagerProvider.get(), appScopeProvider.get());
  }

  /**
   * This is the public way to build the factory, since the constructor is private.
   */
  public static ConnectivityModule_ProvidesCellularNetworkCallback$core_modules_connectivityFactory create(
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<CoroutineScope> appScopeProvider) {
    return new ConnectivityModule_ProvidesCellularNetworkCallback$core_modules_connectivityFactory(telephonyManagerProvider, appScopeProvider);
  }

  public static CellularNetworkCallback providesCellularNetworkCallback$core_modules_connectivity(
      TelephonyManager telephonyManager, CoroutineScope appScope) {
    // Throws NullPointerException if the module returns null, so a callback obtained here is never
    // null.
    return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.providesCellularNetworkCallback$core_modules_connectivity(telephonyManager, appScope));
  }
}
