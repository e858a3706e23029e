/*
 * Supplies the reader's AppPackageName, which AidlRpcModule produces from the
 * HardwareManufacturer. get() resolves the manufacturer from its provider on every call and passes
 * it to the static provide method, which calls the module singleton. A null from the module raises
 * NullPointerException instead of reaching the caller.
 */
package com.stripe.core.aidlrpc.dagger;

import com.stripe.core.aidlrpc.AppPackageName;
import com.stripe.core.device.HardwareManufacturer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AidlRpcModule_ProvideReaderAppPackageName$core_modules_aidlrpcFactory implements Factory<AppPackageName.Reader> {
  private final Provider<HardwareManufacturer> hardwareManufacturerProvider;

  private AidlRpcModule_ProvideReaderAppPackageName$core_modules_aidlrpcFactory(
      Provider<HardwareManufacturer> hardwareManufacturerProvider) {
    this.hardwareManufacturerProvider = hardwareManufacturerProvider;
  }

  @Override
  public AppPackageName.Reader get() {
    return provideReaderAppPackageName$core_modules_aidlrpc(hardwareManufacturerProvider.get());
  }

  public static AidlRpcModule_ProvideReaderAppPackageName$core_modules_aidlrpcFactory create(
      Provider<HardwareManufacturer> hardwareManufacturerProvider) {
    return new AidlRpcModule_ProvideReaderAppPackageName$core_modules_aidlrpcFactory(hardwareManufacturerProvider);
  }

  /**
   * Being static, this can produce the value straight from a HardwareManufacturer without building
   * a factory or a provider.
   */
  public static AppPackageName.Reader provideReaderAppPackageName$core_modules_aidlrpc(
      HardwareManufacturer hardwareManufacturer) {
    return Preconditions.checkNotNullFromProvides(AidlRpcModule.INSTANCE.provideReaderAppPackageName$core_modules_aidlrpc(hardwareManufacturer));
  }
}
