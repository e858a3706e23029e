/*
 * Produces a BbposDeviceControlConfig from reader feature flags. The factory holds the
 * BbposSdkModule object given to create() rather than a shared singleton, so the config comes from
 * that particular module instance. get() resolves the ReaderFeatureFlagsProvider and calls the
 * static provide method with both the module and the flags provider.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposDeviceControlConfig;
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BbposSdkModule_ProvideBbposDeviceControlConfig$bbpos_sdkFactory implements Factory<BbposDeviceControlConfig> {
  /**
   * Nothing checks this for null at construction. A null module fails only when get() runs,
   * because the provide method calls a method on it.
   */
  private final BbposSdkModule module;

  private final Provider<ReaderFeatureFlagsProvider> readerFeatureFlagsProvider;

  private BbposSdkModule_ProvideBbposDeviceControlConfig$bbpos_sdkFactory(BbposSdkModule module,
      Provider<ReaderFeatureFlagsProvider> readerFeatureFlagsProvider) {
    this.module = module;
    this.readerFeatureFlagsProvider = readerFeatureFlagsProvider;
  }

  @Override
  public BbposDeviceControlConfig get() {
    return provideBbposDeviceControlConfig$bbpos_sdk(module, readerFeatureFlagsProvider.get());
  }

  public static BbposSdkModule_ProvideBbposDeviceControlConfig$bbpos_sdkFactory create(
      BbposSdkModule module, Provider<ReaderFeatureFlagsProvider> readerFeatureFlagsProvider) {
    return new BbposSdkModule_ProvideBbposDeviceControlConfig$bbpos_sdkFactory(module, readerFeatureFlagsProvider);
  }

  public static BbposDeviceControlConfig provideBbposDeviceControlConfig$bbpos_sdk(
      BbposSdkModule instance, ReaderFeatureFlagsProvider readerFeatureFlagsProvider) {
    // A null config from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBbposDeviceControlConfig$bbpos_sdk(readerFeatureFlagsProvider));
  }
}
