/*
 * Supplies an OkHttp Interceptor that the module builds from a SimulatedOfflineModeHelper. Each
 * get call pulls the helper from its provider and passes it to the static provide method, which
 * returns the module's interceptor or throws a NullPointerException if the module returned null.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.offlinemode.simoffline.SimulatedOfflineModeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class TerminalModule_ProvideSimulatedOfflineInterceptorFactory implements Factory<Interceptor> {
    private final Provider<SimulatedOfflineModeHelper> helperProvider;
    private final TerminalModule module;

    private TerminalModule_ProvideSimulatedOfflineInterceptorFactory(TerminalModule terminalModule, Provider<SimulatedOfflineModeHelper> provider) {
        this.module = terminalModule;
        this.helperProvider = provider;
    }

    /**
     * Returns the module's result directly, so whether one interceptor is shared across calls
     * depends on the module and not on this factory.
     */
    public Interceptor get() {
        return provideSimulatedOfflineInterceptor(this.module, (SimulatedOfflineModeHelper) this.helperProvider.get());
    }

    public static TerminalModule_ProvideSimulatedOfflineInterceptorFactory create(TerminalModule terminalModule, Provider<SimulatedOfflineModeHelper> provider) {
        return new TerminalModule_ProvideSimulatedOfflineInterceptorFactory(terminalModule, provider);
    }

    public static Interceptor provideSimulatedOfflineInterceptor(TerminalModule terminalModule, SimulatedOfflineModeHelper simulatedOfflineModeHelper) {
        return (Interceptor) Preconditions.checkNotNullFromProvides(terminalModule.provideSimulatedOfflineInterceptor(simulatedOfflineModeHelper));
    }
}
