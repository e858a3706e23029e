/*
 * Supplies a WifiNetworkCallback by resolving a WifiManager, an application CoroutineScope and a
 * LoggerFactory on each get(). It passes them, in that order, to ConnectivityModule.INSTANCE.
 */
package com.stripe.core.connectivity.dagger;

import android.net.wifi.WifiManager;

import com.stripe.core.connectivity.wifi.WifiNetworkCallback;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ConnectivityModule_ProvidesWifiNetworkCallback$core_modules_connectivityFactory implements Factory<WifiNetworkCallback> {
  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * Keeps the three providers uncalled; nothing is resolved until get().
   */
  private ConnectivityModule_ProvidesWifiNetworkCallback$core_modules_connectivityFactory(
      Provider<WifiManager> wifiManagerProvider, Provider<CoroutineScope> appScopeProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.wifiManagerProvider = wifiManagerProvider;
    this.appScopeProvider = appScopeProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public WifiNetworkCallback get() {
    // Each get() calls all three providers and the module method again, so this factory holds no
    // callback of its own between calls.
    return providesWifiNetworkCallback$core_modules_connectivity(wifiManagerProvider.get(), appScopeProvider.get(), loggerFactoryProvider.get());
  }

  /**
   * This is the only public way to build the factory; its argument order matches the constructor
   * and get().
   */
  public static ConnectivityModule_ProvidesWifiNetworkCallback$core_modules_connectivityFactory create(
      Provider<WifiManager> wifiManagerProvider, Provider<CoroutineScope> appScopeProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new ConnectivityModule_ProvidesWifiNetworkCallback$core_modules_connectivityFactory(wifiManagerProvider, appScopeProvider, loggerFactoryProvider);
  }

  public static WifiNetworkCallback providesWifiNetworkCallback$core_modules_connectivity(
      WifiManager wifiManager, CoroutineScope appScope, LoggerFactory loggerFactory) {
    // checkNotNullFromProvides converts a null callback from the module into a
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.providesWifiNetworkCallback$core_modules_connectivity(wifiManager, appScope, loggerFactory));
  }
}
