/*
 * Wraps Android's UsbManager in the SDK's AndroidUsbManager by resolving the UsbManager provider
 * on each get() and passing the result to BbposDiscoveryModule's INSTANCE.
 */
package com.stripe.stripeterminal.internal.common.dagger;

import android.hardware.usb.UsbManager;

import com.stripe.stripeterminal.internal.common.discovery.AndroidUsbManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BbposDiscoveryModule_ProvideAndroidUsbManagerFactory implements Factory<AndroidUsbManager> {
  private final Provider<UsbManager> usbManagerProvider;

  private BbposDiscoveryModule_ProvideAndroidUsbManagerFactory(
      Provider<UsbManager> usbManagerProvider) {
    this.usbManagerProvider = usbManagerProvider;
  }

  @Override
  public AndroidUsbManager get() {
    // Nothing is cached: each call asks the provider for a UsbManager and asks the module again
    // for its wrapping result.
    return provideAndroidUsbManager(usbManagerProvider.get());
  }

  public static BbposDiscoveryModule_ProvideAndroidUsbManagerFactory create(
      Provider<UsbManager> usbManagerProvider) {
    return new BbposDiscoveryModule_ProvideAndroidUsbManagerFactory(usbManagerProvider);
  }

  /**
   * Static path for code already holding a UsbManager. A null return from the module throws
   * NullPointerException.
   */
  public static AndroidUsbManager provideAndroidUsbManager(UsbManager usbManager) {
    return Preconditions.checkNotNullFromProvides(BbposDiscoveryModule.INSTANCE.provideAndroidUsbManager(usbManager));
  }
}
