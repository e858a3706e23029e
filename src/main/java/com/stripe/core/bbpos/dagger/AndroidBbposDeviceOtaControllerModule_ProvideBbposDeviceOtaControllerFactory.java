/*
 * Produces a BbposDeviceOtaController from a BBDeviceOTAController through the
 * AndroidBbposDeviceOtaControllerModule singleton. get() resolves the controller from the stored
 * provider and passes it to the static provide method.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.stripe.core.bbpos.BbposDeviceOtaController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidBbposDeviceOtaControllerModule_ProvideBbposDeviceOtaControllerFactory implements Factory<BbposDeviceOtaController> {
  private final Provider<BBDeviceOTAController> controllerProvider;

  private AndroidBbposDeviceOtaControllerModule_ProvideBbposDeviceOtaControllerFactory(
      Provider<BBDeviceOTAController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public BbposDeviceOtaController get() {
    // The controller is resolved on each call and the result is not kept, so every get() reaches
    // the module again.
    return provideBbposDeviceOtaController(controllerProvider.get());
  }

  public static AndroidBbposDeviceOtaControllerModule_ProvideBbposDeviceOtaControllerFactory create(
      Provider<BBDeviceOTAController> controllerProvider) {
    return new AndroidBbposDeviceOtaControllerModule_ProvideBbposDeviceOtaControllerFactory(controllerProvider);
  }

  public static BbposDeviceOtaController provideBbposDeviceOtaController(
      BBDeviceOTAController controller) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(AndroidBbposDeviceOtaControllerModule.INSTANCE.provideBbposDeviceOtaController(controller));
  }
}
