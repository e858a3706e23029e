/*
 * Supplies a ClearStackTraceHandler by resolving a DeviceControllerWrapper and passing it to the
 * FirmwareStackTraceModule singleton. get() repeats both steps on every call, and the static
 * method lets a caller that already holds a wrapper skip the provider.
 */
package com.stripe.stripeterminal.internal.common.dagger;

import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper;
import com.stripe.firmware.stacktrace.ClearStackTraceHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirmwareStackTraceModule_ProvideClearStackTraceHandlerFactory implements Factory<ClearStackTraceHandler> {
  private final Provider<DeviceControllerWrapper> deviceInfoWrapperProvider;

  private FirmwareStackTraceModule_ProvideClearStackTraceHandlerFactory(
      Provider<DeviceControllerWrapper> deviceInfoWrapperProvider) {
    this.deviceInfoWrapperProvider = deviceInfoWrapperProvider;
  }

  @Override
  public ClearStackTraceHandler get() {
    // No caching happens at this level, so whether the same handler is reused depends on the code
    // holding this factory.
    return provideClearStackTraceHandler(deviceInfoWrapperProvider.get());
  }

  public static FirmwareStackTraceModule_ProvideClearStackTraceHandlerFactory create(
      Provider<DeviceControllerWrapper> deviceInfoWrapperProvider) {
    return new FirmwareStackTraceModule_ProvideClearStackTraceHandlerFactory(deviceInfoWrapperProvider);
  }

  public static ClearStackTraceHandler provideClearStackTraceHandler(
      DeviceControllerWrapper deviceInfoWrapper) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(FirmwareStackTraceModule.INSTANCE.provideClearStackTraceHandler(deviceInfoWrapper));
  }
}
