/*
 * Builds a PreFlightKeyGenerator for dependency injection. It takes an application Context,
 * BuildValues, a StrongBoxEnforcement and a LoggerFactory from their providers and hands them to
 * TtpModule.providePreFlightKeyGenerator. Callers get the factory through create and call get each
 * time an instance is needed. Every get resolves all four providers again and checks the module's
 * result for null before returning it.
 */
package com.stripe.stripeterminal.dagger;

import android.content.Context;

import com.stripe.core.device.BuildValues;
import com.stripe.cots.common.compatibility.PreFlightKeyGenerator;
import com.stripe.cots.common.compatibility.StrongBoxEnforcement;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TtpModule_ProvidePreFlightKeyGeneratorFactory implements Factory<PreFlightKeyGenerator> {
  // Module whose instance method providePreFlightKeyGenerator does the construction; the same
  // module object is used by every get.
  private final TtpModule module;

  private final Provider<Context> applicationContextProvider;

  private final Provider<BuildValues> buildValuesProvider;

  private final Provider<StrongBoxEnforcement> strongBoxEnforcementProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  // Private, so create is the only way to obtain a factory; it only stores references and asks no
  // provider for a value.
  private TtpModule_ProvidePreFlightKeyGeneratorFactory(TtpModule module,
      Provider<Context> applicationContextProvider, Provider<BuildValues> buildValuesProvider,
      Provider<StrongBoxEnforcement> strongBoxEnforcementProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.buildValuesProvider = buildValuesProvider;
    this.strongBoxEnforcementProvider = strongBoxEnforcementProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public PreFlightKeyGenerator get() {
    // Java evaluates arguments left to right, so the context provider is asked first and the
    // logger provider last; if any provider throws, the module is never called.
    return providePreFlightKeyGenerator(module, applicationContextProvider.get(), buildValuesProvider.get(), strongBoxEnforcementProvider.get(), loggerFactoryProvider.get());
  }

  public static TtpModule_ProvidePreFlightKeyGeneratorFactory create(TtpModule module,
      Provider<Context> applicationContextProvider, Provider<BuildValues> buildValuesProvider,
      Provider<StrongBoxEnforcement> strongBoxEnforcementProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new TtpModule_ProvidePreFlightKeyGeneratorFactory(module, applicationContextProvider, buildValuesProvider, strongBoxEnforcementProvider, loggerFactoryProvider);
  }

  public static PreFlightKeyGenerator providePreFlightKeyGenerator(TtpModule instance,
      Context applicationContext, BuildValues buildValues, StrongBoxEnforcement strongBox,
      LoggerFactory loggerFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of get never receive a null generator.
    return Preconditions.checkNotNullFromProvides(instance.providePreFlightKeyGenerator(applicationContext, buildValues, strongBox, loggerFactory));
  }
}
