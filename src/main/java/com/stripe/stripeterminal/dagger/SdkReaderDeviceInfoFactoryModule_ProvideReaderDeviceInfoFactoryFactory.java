/*
 * Supplies a ReaderDeviceInfoFactory by calling the provide method on a module instance passed in
 * at creation, with no other dependencies to resolve.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.stripeterminal.internal.common.deviceinfo.ReaderDeviceInfoFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkReaderDeviceInfoFactoryModule_ProvideReaderDeviceInfoFactoryFactory implements Factory<ReaderDeviceInfoFactory> {
  private final SdkReaderDeviceInfoFactoryModule module;

  private SdkReaderDeviceInfoFactoryModule_ProvideReaderDeviceInfoFactoryFactory(
      SdkReaderDeviceInfoFactoryModule module) {
    this.module = module;
  }

  @Override
  public ReaderDeviceInfoFactory get() {
    return provideReaderDeviceInfoFactory(module);
  }

  public static SdkReaderDeviceInfoFactoryModule_ProvideReaderDeviceInfoFactoryFactory create(
      SdkReaderDeviceInfoFactoryModule module) {
    return new SdkReaderDeviceInfoFactoryModule_ProvideReaderDeviceInfoFactoryFactory(module);
  }

  /**
   * Static so a component can call it directly with its own module instance. A null return from
   * the module surfaces here as a NullPointerException instead of being injected.
   */
  public static ReaderDeviceInfoFactory provideReaderDeviceInfoFactory(
      SdkReaderDeviceInfoFactoryModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideReaderDeviceInfoFactory());
  }
}
