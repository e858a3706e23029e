/*
 * Supplies Dagger with an Android LocationManager. It asks a SdkLocationServicesValidatorModule
 * instance, held by the factory, to build one from the injected Context.
 */
package com.stripe.stripeterminal.dagger;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SdkLocationServicesValidatorModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  /**
   * This module is passed in as an instance rather than reached through INSTANCE, and its methods
   * are called on that instance.
   */
  private final SdkLocationServicesValidatorModule module;

  private final Provider<Context> contextProvider;

  private SdkLocationServicesValidatorModule_ProvideLocationManagerFactory(
      SdkLocationServicesValidatorModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(module, contextProvider.get());
  }

  public static SdkLocationServicesValidatorModule_ProvideLocationManagerFactory create(
      SdkLocationServicesValidatorModule module, Provider<Context> contextProvider) {
    return new SdkLocationServicesValidatorModule_ProvideLocationManagerFactory(module, contextProvider);
  }

  public static LocationManager provideLocationManager(SdkLocationServicesValidatorModule instance,
      Context context) {
    // No null check is applied: whatever the module returns, null included, is passed to the
    // caller unchanged.
    return instance.provideLocationManager(context);
  }
}
