/*
 * Supplies a CellularConfigurationFactory from five inputs: a check for whether the device
 * supports cellular networks, the Android TelephonyManager and SubscriptionManager, a
 * LoggerFactory and a CellInfoFetcher. Each get() resolves all five providers in declaration order
 * and passes the values to ConnectivityModule.INSTANCE, which builds the result. The static method
 * can also be called with ready-made values, bypassing the providers.
 */
package com.stripe.core.connectivity.dagger;

import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.stripe.core.connectivity.cellular.CellInfoFetcher;
import com.stripe.core.connectivity.cellular.CellularConfigurationFactory;
import com.stripe.core.connectivity.cellular.DeviceSupportsCellularNetworkProvider;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConnectivityModule_ProvideCellularConfigurationFactory$core_modules_connectivityFactory implements Factory<CellularConfigurationFactory> {
  private final Provider<DeviceSupportsCellularNetworkProvider> deviceSupportsCellularNetworkProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * The fetcher is passed as the last argument. It is obtained on each get() like the other four,
   * so this factory does not pin any single fetcher.
   */
  private final Provider<CellInfoFetcher> cellInfoFetcherProvider;

  /**
   * The constructor is private, so only create() builds this factory. It keeps the five providers
   * and calls none of them until get().
   */
  private ConnectivityModule_ProvideCellularConfigurationFactory$core_modules_connectivityFactory(
      Provider<DeviceSupportsCellularNetworkProvider> deviceSupportsCellularNetworkProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<LoggerFactory> loggerFactoryProvider,
      Provider<CellInfoFetcher> cellInfoFetcherProvider) {
    this.deviceSupportsCellularNetworkProvider = deviceSupportsCellularNetworkProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.cellInfoFetcherProvider = cellInfoFetcherProvider;
  }

  @Override
  public CellularConfigurationFactory get() {
    // Every provider is called on each get(), so a provider that builds new objects yields fresh
    // dependencies for every configuration factory produced.
    return provideCellularConfigurationFactory$core_modules_connectivity(deviceSupportsCellularNetworkProvider.get(), telephonyManagerProvider.get(), subscriptionManagerProvider.get(), loggerFactoryProvider.get(), cellInfoFetcherProvider.get());
  }

  /**
   * Takes the providers in the same order that the constructor stores them and get() forwards
   * them.
   */
  public static ConnectivityModule_ProvideCellularConfigurationFactory$core_modules_connectivityFactory create(
      Provider<DeviceSupportsCellularNetworkProvider> deviceSupportsCellularNetworkProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<LoggerFactory> loggerFactoryProvider,
      Provider<CellInfoFetcher> cellInfoFetcherProvider) {
    return new ConnectivityModule_ProvideCellularConfigurationFactory$core_modules_connectivityFactory(deviceSupportsCellularNetworkProvider, telephonyManagerProvider, subscriptionManagerProvider, loggerFactoryProvider, cellInfoFetcherProvider);
  }

  public static CellularConfigurationFactory provideCellularConfigurationFactory$core_modules_connectivity(
      DeviceSupportsCellularNetworkProvider deviceSupportsCellularNetworkProvider,
      TelephonyManager telephonyManager, SubscriptionManager subscriptionManager,
      LoggerFactory loggerFactory, CellInfoFetcher cellInfoFetcher) {
    // A null return from the module method is turned into a NullPointerException instead of being
    // passed on to callers.
    return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.provideCellularConfigurationFactory$core_modules_connectivity(deviceSupportsCellularNetworkProvider, telephonyManager, subscriptionManager, loggerFactory, cellInfoFetcher));
  }
}
