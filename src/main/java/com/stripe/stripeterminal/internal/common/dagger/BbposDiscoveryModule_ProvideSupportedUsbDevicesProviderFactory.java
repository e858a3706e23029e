/*
 * Supplies a SupportedUsbDevicesProvider by pulling an AndroidUsbManager from its provider and
 * handing it to the BbposDiscoveryModule singleton. The instance method get() and the static
 * provide method share one body, so a caller that already holds a manager can skip the provider
 * and get the same delegation and null check.
 */
package com.stripe.stripeterminal.internal.common.dagger;

import com.stripe.stripeterminal.internal.common.discovery.AndroidUsbManager;
import com.stripe.stripeterminal.internal.common.usb.SupportedUsbDevicesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BbposDiscoveryModule_ProvideSupportedUsbDevicesProviderFactory implements Factory<SupportedUsbDevicesProvider> {
  private final Provider<AndroidUsbManager> usbManagerProvider;

  private BbposDiscoveryModule_ProvideSupportedUsbDevicesProviderFactory(
      Provider<AndroidUsbManager> usbManagerProvider) {
    this.usbManagerProvider = usbManagerProvider;
  }

  @Override
  public SupportedUsbDevicesProvider get() {
    // Nothing is cached here: every call fetches the manager again and asks the module again.
    return provideSupportedUsbDevicesProvider(usbManagerProvider.get());
  }

  public static BbposDiscoveryModule_ProvideSupportedUsbDevicesProviderFactory create(
      Provider<AndroidUsbManager> usbManagerProvider) {
    return new BbposDiscoveryModule_ProvideSupportedUsbDevicesProviderFactory(usbManagerProvider);
  }

  public static SupportedUsbDevicesProvider provideSupportedUsbDevicesProvider(
      AndroidUsbManager usbManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // method never returns null.
    return Preconditions.checkNotNullFromProvides(BbposDiscoveryModule.INSTANCE.provideSupportedUsbDevicesProvider(usbManager));
  }
}
