/*
 * Turns application information into a SimulatorMetadataProvider. The single provider field is
 * resolved on each get(), and its value is handed to the module's INSTANCE, with a null result
 * rejected.
 */
package com.stripe.stripeterminal.internal.common.adapter.dagger;

import com.stripe.stripeterminal.internal.common.adapter.SimulatorMetadataProvider;
import com.stripe.terminal.appinfo.ApplicationInformationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SimulatedAdapterModule_ProvideSimulatorMetadataProviderFactory implements Factory<SimulatorMetadataProvider> {
  private final Provider<ApplicationInformationProvider> applicationInformationProvider;

  private SimulatedAdapterModule_ProvideSimulatorMetadataProviderFactory(
      Provider<ApplicationInformationProvider> applicationInformationProvider) {
    this.applicationInformationProvider = applicationInformationProvider;
  }

  @Override
  public SimulatorMetadataProvider get() {
    // Resolves the application information on every call, so no value from an earlier call is
    // reused here.
    return provideSimulatorMetadataProvider(applicationInformationProvider.get());
  }

  public static SimulatedAdapterModule_ProvideSimulatorMetadataProviderFactory create(
      Provider<ApplicationInformationProvider> applicationInformationProvider) {
    return new SimulatedAdapterModule_ProvideSimulatorMetadataProviderFactory(applicationInformationProvider);
  }

  /**
   * Static path for callers that already have an ApplicationInformationProvider.
   * checkNotNullFromProvides throws NullPointerException rather than pass a null from the module
   * onward.
   */
  public static SimulatorMetadataProvider provideSimulatorMetadataProvider(
      ApplicationInformationProvider applicationInformationProvider) {
    return Preconditions.checkNotNullFromProvides(SimulatedAdapterModule.INSTANCE.provideSimulatorMetadataProvider(applicationInformationProvider));
  }
}
