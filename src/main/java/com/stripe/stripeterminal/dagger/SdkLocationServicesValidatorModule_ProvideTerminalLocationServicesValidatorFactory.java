/*
 * Supplies Dagger with a LocationServicesValidator built by a SdkLocationServicesValidatorModule
 * instance from a LocationManager and BuildValues. get() resolves the location manager and build
 * values providers on each call. It hands them, with the stored module, to the static provide
 * method, which null-checks the result.
 */
package com.stripe.stripeterminal.dagger;

import android.location.LocationManager;

import com.stripe.core.device.BuildValues;
import com.stripe.stripeterminal.internal.common.introspection.LocationServicesValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SdkLocationServicesValidatorModule_ProvideTerminalLocationServicesValidatorFactory implements Factory<LocationServicesValidator> {
  /**
   * Module instance supplied at creation. The static provide method calls it directly, so the same
   * module serves every get().
   */
  private final SdkLocationServicesValidatorModule module;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<BuildValues> buildValuesProvider;

  private SdkLocationServicesValidatorModule_ProvideTerminalLocationServicesValidatorFactory(
      SdkLocationServicesValidatorModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<BuildValues> buildValuesProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
    this.buildValuesProvider = buildValuesProvider;
  }

  @Override
  public LocationServicesValidator get() {
    // Resolves the LocationManager before BuildValues; both are fetched again on each call.
    return provideTerminalLocationServicesValidator(module, locationManagerProvider.get(), buildValuesProvider.get());
  }

  public static SdkLocationServicesValidatorModule_ProvideTerminalLocationServicesValidatorFactory create(
      SdkLocationServicesValidatorModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<BuildValues> buildValuesProvider) {
    return new SdkLocationServicesValidatorModule_ProvideTerminalLocationServicesValidatorFactory(module, locationManagerProvider, buildValuesProvider);
  }

  public static LocationServicesValidator provideTerminalLocationServicesValidator(
      SdkLocationServicesValidatorModule instance, LocationManager locationManager,
      BuildValues buildValues) {
    // Unlike the LocationManager factory, this path applies checkNotNullFromProvides, so a null
    // validator from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTerminalLocationServicesValidator(locationManager, buildValues));
  }
}
