/*
 * Supplies a CellInfoFetcher by resolving a CoroutineDispatcher and a TelephonyManager on each
 * get() and passing both to ConnectivityModule.INSTANCE.
 */
package com.stripe.core.connectivity.dagger;

import android.telephony.TelephonyManager;

import com.stripe.core.connectivity.cellular.CellInfoFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConnectivityModule_ProvidesCellInfoFetcher$core_modules_connectivityFactory implements Factory<CellInfoFetcher> {
  /**
   * This dispatcher is passed as the io argument; the binding behind this provider decides which
   * dispatcher that is.
   */
  private final Provider<CoroutineDispatcher> ioProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  /**
   * The private constructor only stores the providers; use create() to build this factory.
   */
  private ConnectivityModule_ProvidesCellInfoFetcher$core_modules_connectivityFactory(
      Provider<CoroutineDispatcher> ioProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    this.ioProvider = ioProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public CellInfoFetcher get() {
    // Both providers are called on each get(), the dispatcher first and the TelephonyManager
    // second, matching the module method's parameter order.
    return providesCellInfoFetcher$core_modules_connectivity(ioProvider.get(), telephonyManagerProvider.get());
  }

  public static ConnectivityModule_ProvidesCellInfoFetcher$core_modules_connectivityFactory create(
      Provider<CoroutineDispatcher> ioProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new ConnectivityModule_ProvidesCellInfoFetcher$core_modules_connectivityFactory(ioProvider, telephonyManagerProvider);
  }

  public static CellInfoFetcher providesCellInfoFetcher$core_modules_connectivity(
      CoroutineDispatcher io, TelephonyManager telephonyManager) {
    // Rejects a null fetcher from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.providesCellInfoFetcher$core_modules_connectivity(io, telephonyManager));
  }
}
