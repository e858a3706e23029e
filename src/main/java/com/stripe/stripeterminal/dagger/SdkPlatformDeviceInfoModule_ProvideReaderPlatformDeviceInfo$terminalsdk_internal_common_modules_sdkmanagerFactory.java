/*
 * Supplies Dagger with a ReaderPlatformDeviceInfo built by SdkPlatformDeviceInfoModule.INSTANCE
 * from the terminal status manager, a TtpHardwareProvider and a ReaderDeviceInfoFactory. create()
 * stores the three providers, and get() resolves them in that order on every call. The values go
 * to the static provide method, which delegates to the module and rejects a null result.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.deviceinfo.ReaderDeviceInfoFactory;
import com.stripe.stripeterminal.internal.common.deviceinfo.ReaderPlatformDeviceInfo;
import com.stripe.stripeterminal.internal.common.deviceinfo.TtpHardwareProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The class carries the same $-suffixed name as the module method it serves, and both are used as
 * they stand.
 */
public final class SdkPlatformDeviceInfoModule_ProvideReaderPlatformDeviceInfo$terminalsdk_internal_common_modules_sdkmanagerFactory implements Factory<ReaderPlatformDeviceInfo> {
  private final Provider<TerminalStatusManager> statusManagerProvider;

  /**
   * Holds a Provider of TtpHardwareProvider; get() resolves it to the TtpHardwareProvider itself
   * before the module sees it.
   */
  private final Provider<TtpHardwareProvider> ttpHardwareProvider;

  private final Provider<ReaderDeviceInfoFactory> readerDeviceInfoFactoryProvider;

  private SdkPlatformDeviceInfoModule_ProvideReaderPlatformDeviceInfo$terminalsdk_internal_common_modules_sdkmanagerFactory(
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<TtpHardwareProvider> ttpHardwareProvider,
      Provider<ReaderDeviceInfoFactory> readerDeviceInfoFactoryProvider) {
    this.statusManagerProvider = statusManagerProvider;
    this.ttpHardwareProvider = ttpHardwareProvider;
    this.readerDeviceInfoFactoryProvider = readerDeviceInfoFactoryProvider;
  }

  @Override
  public ReaderPlatformDeviceInfo get() {
    // Each call fetches the status manager, the hardware provider and the device info factory
    // again. An exception from one leaves the later providers unresolved.
    return provideReaderPlatformDeviceInfo$terminalsdk_internal_common_modules_sdkmanager(statusManagerProvider.get(), ttpHardwareProvider.get(), readerDeviceInfoFactoryProvider.get());
  }

  public static SdkPlatformDeviceInfoModule_ProvideReaderPlatformDeviceInfo$terminalsdk_internal_common_modules_sdkmanagerFactory create(
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<TtpHardwareProvider> ttpHardwareProvider,
      Provider<ReaderDeviceInfoFactory> readerDeviceInfoFactoryProvider) {
    return new SdkPlatformDeviceInfoModule_ProvideReaderPlatformDeviceInfo$terminalsdk_internal_common_modules_sdkmanagerFactory(statusManagerProvider, ttpHardwareProvider, readerDeviceInfoFactoryProvider);
  }

  public static ReaderPlatformDeviceInfo provideReaderPlatformDeviceInfo$terminalsdk_internal_common_modules_sdkmanager(
      TerminalStatusManager statusManager, TtpHardwareProvider ttpHardwareProvider,
      ReaderDeviceInfoFactory readerDeviceInfoFactory) {
    // A null from the module raises a NullPointerException here rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(SdkPlatformDeviceInfoModule.INSTANCE.provideReaderPlatformDeviceInfo$terminalsdk_internal_common_modules_sdkmanager(statusManager, ttpHardwareProvider, readerDeviceInfoFactory));
  }
}
