/*
 * Supplies PreFlightChecks, the type the default TTP client factory takes as input. The module
 * builds it from the application Context, an app CoroutineScope, BuildValues, a LoggerFactory and
 * a PreFlightKeyGenerator. get reads those five providers in that order on every call and forwards
 * them through the static provide method. That method asks the module for the checks and throws a
 * NullPointerException if the module returns null.
 */
package com.stripe.stripeterminal.dagger;

import android.content.Context;

import com.stripe.core.device.BuildValues;
import com.stripe.cots.common.compatibility.PreFlightChecks;
import com.stripe.cots.common.compatibility.PreFlightKeyGenerator;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class TtpModule_ProvidePreFlightChecksFactory implements Factory<PreFlightChecks> {
    private final Provider<CoroutineScope> appScopeProvider;
    private final Provider<Context> applicationContextProvider;
    private final Provider<BuildValues> buildValuesProvider;
    /**
     * The key generator is the last constructor and module argument, after the logger factory,
     * even though its field is declared earlier.
     */
    private final Provider<PreFlightKeyGenerator> keyGeneratorProvider;
    private final Provider<LoggerFactory> loggerFactoryProvider;
    private final TtpModule module;

    private TtpModule_ProvidePreFlightChecksFactory(TtpModule ttpModule, Provider<Context> provider, Provider<CoroutineScope> provider2, Provider<BuildValues> provider3, Provider<LoggerFactory> provider4, Provider<PreFlightKeyGenerator> provider5) {
        this.module = ttpModule;
        this.applicationContextProvider = provider;
        this.appScopeProvider = provider2;
        this.buildValuesProvider = provider3;
        this.loggerFactoryProvider = provider4;
        this.keyGeneratorProvider = provider5;
    }

    public PreFlightChecks get() {
        return providePreFlightChecks(this.module, (Context) this.applicationContextProvider.get(), (CoroutineScope) this.appScopeProvider.get(), (BuildValues) this.buildValuesProvider.get(), (LoggerFactory) this.loggerFactoryProvider.get(), (PreFlightKeyGenerator) this.keyGeneratorProvider.get());
    }

    /**
     * Parameter order is fixed: provider is the context, provider2 the scope, provider3 the build
     * values, provider4 the logger factory and provider5 the key generator. Each has a distinct
     * generic type, so a swapped argument fails to compile.
     */
    public static TtpModule_ProvidePreFlightChecksFactory create(TtpModule ttpModule, Provider<Context> provider, Provider<CoroutineScope> provider2, Provider<BuildValues> provider3, Provider<LoggerFactory> provider4, Provider<PreFlightKeyGenerator> provider5) {
        return new TtpModule_ProvidePreFlightChecksFactory(ttpModule, provider, provider2, provider3, provider4, provider5);
    }

    public static PreFlightChecks providePreFlightChecks(TtpModule ttpModule, Context context, CoroutineScope coroutineScope, BuildValues buildValues, LoggerFactory loggerFactory, PreFlightKeyGenerator preFlightKeyGenerator) {
        return (PreFlightChecks) Preconditions.checkNotNullFromProvides(ttpModule.providePreFlightChecks(context, coroutineScope, buildValues, loggerFactory, preFlightKeyGenerator));
    }
}
