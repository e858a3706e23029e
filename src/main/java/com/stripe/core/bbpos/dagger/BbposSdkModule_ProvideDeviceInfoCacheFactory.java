/*
 * Supplies a DeviceInfoCache by calling provideDeviceInfoCache on the BbposSdkModule object passed
 * to create(). The factory has no other dependencies.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.mappers.DeviceInfoCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BbposSdkModule_ProvideDeviceInfoCacheFactory implements Factory<DeviceInfoCache> {
  private final BbposSdkModule module;

  private BbposSdkModule_ProvideDeviceInfoCacheFactory(BbposSdkModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfoCache get() {
    // Nothing is cached here. Each call asks the module again, and a null return throws
    // NullPointerException.
    return provideDeviceInfoCache(module);
  }

  public static BbposSdkModule_ProvideDeviceInfoCacheFactory create(BbposSdkModule module) {
    return new BbposSdkModule_ProvideDeviceInfoCacheFactory(module);
  }

  public static DeviceInfoCache provideDeviceInfoCache(BbposSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfoCache());
  }
}
