/*
 * Supplies a TtpHardwareProvider to the dependency graph by fetching BuildValues from its provider
 * and handing them to the singleton module object's provide method. No module instance is stored,
 * because the module is reached through its INSTANCE field. The factory keeps no result, so each
 * get() builds through the module again, and any reuse depends on how the component scopes it.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.core.device.BuildValues;
import com.stripe.stripeterminal.internal.common.deviceinfo.TtpHardwareProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SdkPlatformDeviceInfoModule_ProvideTtpHardwareProvider$terminalsdk_internal_common_modules_sdkmanagerFactory implements Factory<TtpHardwareProvider> {
  private final Provider<BuildValues> buildValuesProvider;

  private SdkPlatformDeviceInfoModule_ProvideTtpHardwareProvider$terminalsdk_internal_common_modules_sdkmanagerFactory(
      Provider<BuildValues> buildValuesProvider) {
    this.buildValuesProvider = buildValuesProvider;
  }

  @Override
  public TtpHardwareProvider get() {
    // BuildValues is resolved afresh from the provider on every call, before the module method
    // runs.
    return provideTtpHardwareProvider$terminalsdk_internal_common_modules_sdkmanager(buildValuesProvider.get());
  }

  public static SdkPlatformDeviceInfoModule_ProvideTtpHardwareProvider$terminalsdk_internal_common_modules_sdkmanagerFactory create(
      Provider<BuildValues> buildValuesProvider) {
    return new SdkPlatformDeviceInfoModule_ProvideTtpHardwareProvider$terminalsdk_internal_common_modules_sdkmanagerFactory(buildValuesProvider);
  }

  public static TtpHardwareProvider provideTtpHardwareProvider$terminalsdk_internal_common_modules_sdkmanager(
      BuildValues buildValues) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // injection sites never receive a null TtpHardwareProvider.
    return Preconditions.checkNotNullFromProvides(SdkPlatformDeviceInfoModule.INSTANCE.provideTtpHardwareProvider$terminalsdk_internal_common_modules_sdkmanager(buildValues));
  }
}
