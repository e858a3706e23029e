/*
 * Builds the DeviceUuidSharedPrefsProvider by handing an Android Context to a caller-supplied
 * AppInfoModule instance. The module is fixed at create() time, while the Context is resolved from
 * its provider on each get().
 */
package com.stripe.stripeterminal.internal.common.dagger;

import android.content.Context;

import com.stripe.stripeterminal.internal.common.deviceinfo.DeviceUuidSharedPrefsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppInfoModule_ProvideDeviceUuidSharedPrefsProvider$terminalsdk_internal_common_modules_commonFactory implements Factory<DeviceUuidSharedPrefsProvider> {
  /**
   * Kept as an instance rather than a static INSTANCE, so the module object passed to create()
   * decides what get() builds.
   */
  private final AppInfoModule module;

  private final Provider<Context> contextProvider;

  private AppInfoModule_ProvideDeviceUuidSharedPrefsProvider$terminalsdk_internal_common_modules_commonFactory(
      AppInfoModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceUuidSharedPrefsProvider get() {
    // Every get() performs a fresh Context lookup and a fresh module call; nothing is cached in
    // this factory.
    return provideDeviceUuidSharedPrefsProvider$terminalsdk_internal_common_modules_common(module, contextProvider.get());
  }

  public static AppInfoModule_ProvideDeviceUuidSharedPrefsProvider$terminalsdk_internal_common_modules_commonFactory create(
      AppInfoModule module, Provider<Context> contextProvider) {
    return new AppInfoModule_ProvideDeviceUuidSharedPrefsProvider$terminalsdk_internal_common_modules_commonFactory(module, contextProvider);
  }

  /**
   * Static form for callers that already hold a module and a Context. A null return from the
   * module raises NullPointerException.
   */
  public static DeviceUuidSharedPrefsProvider provideDeviceUuidSharedPrefsProvider$terminalsdk_internal_common_modules_common(
      AppInfoModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceUuidSharedPrefsProvider$terminalsdk_internal_common_modules_common(context));
  }
}
