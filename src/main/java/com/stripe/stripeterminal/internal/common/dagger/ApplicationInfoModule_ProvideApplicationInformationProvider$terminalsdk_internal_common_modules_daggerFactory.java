/*
 * Supplies the ApplicationInformationProvider through an ApplicationInfoModule instance. Instead
 * of a built value, it passes the SdkApplicationInformationFactory wrapped in a Lazy. The module
 * therefore receives a handle it can unwrap later, and the SDK information factory is requested
 * only if and when that handle is first read.
 */
package com.stripe.stripeterminal.internal.common.dagger;

import com.stripe.stripeterminal.internal.common.appinfo.SdkApplicationInformationFactory;
import com.stripe.terminal.appinfo.ApplicationInformationProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationInfoModule_ProvideApplicationInformationProvider$terminalsdk_internal_common_modules_daggerFactory implements Factory<ApplicationInformationProvider> {
  private final ApplicationInfoModule module;

  private final Provider<SdkApplicationInformationFactory> sdkApplicationInformationFactoryProvider;

  private ApplicationInfoModule_ProvideApplicationInformationProvider$terminalsdk_internal_common_modules_daggerFactory(
      ApplicationInfoModule module,
      Provider<SdkApplicationInformationFactory> sdkApplicationInformationFactoryProvider) {
    this.module = module;
    this.sdkApplicationInformationFactoryProvider = sdkApplicationInformationFactoryProvider;
  }

  @Override
  public ApplicationInformationProvider get() {
    // DoubleCheck.lazy makes a Lazy that calls the provider at most once and then returns the
    // cached value. A new Lazy is made on every get(), so that caching lasts only for the Lazy
    // handed to this one module call. If the module never reads the Lazy, the SDK information
    // factory is never requested.
    return provideApplicationInformationProvider$terminalsdk_internal_common_modules_dagger(module, DoubleCheck.lazy(sdkApplicationInformationFactoryProvider));
  }

  public static ApplicationInfoModule_ProvideApplicationInformationProvider$terminalsdk_internal_common_modules_daggerFactory create(
      ApplicationInfoModule module,
      Provider<SdkApplicationInformationFactory> sdkApplicationInformationFactoryProvider) {
    return new ApplicationInfoModule_ProvideApplicationInformationProvider$terminalsdk_internal_common_modules_daggerFactory(module, sdkApplicationInformationFactoryProvider);
  }

  /**
   * Static form that takes the Lazy directly. A null return from the module is turned into a
   * NullPointerException.
   */
  public static ApplicationInformationProvider provideApplicationInformationProvider$terminalsdk_internal_common_modules_dagger(
      ApplicationInfoModule instance,
      Lazy<SdkApplicationInformationFactory> sdkApplicationInformationFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationInformationProvider$terminalsdk_internal_common_modules_dagger(sdkApplicationInformationFactory));
  }
}
