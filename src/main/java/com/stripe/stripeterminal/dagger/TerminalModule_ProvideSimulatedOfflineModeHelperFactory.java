/*
 * Builds the SimulatedOfflineModeHelper from a SimulatedOfflineModeRepository supplied by a
 * provider. Its input type is what the repository factory produces, and its output type is what
 * the simulated offline interceptor factory consumes.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.offlinemode.simoffline.SimulatedOfflineModeHelper;
import com.stripe.offlinemode.simoffline.SimulatedOfflineModeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TerminalModule_ProvideSimulatedOfflineModeHelperFactory implements Factory<SimulatedOfflineModeHelper> {
    private final TerminalModule module;
    private final Provider<SimulatedOfflineModeRepository> repositoryProvider;

    private TerminalModule_ProvideSimulatedOfflineModeHelperFactory(TerminalModule terminalModule, Provider<SimulatedOfflineModeRepository> provider) {
        this.module = terminalModule;
        this.repositoryProvider = provider;
    }

    public SimulatedOfflineModeHelper get() {
        return provideSimulatedOfflineModeHelper(this.module, (SimulatedOfflineModeRepository) this.repositoryProvider.get());
    }

    public static TerminalModule_ProvideSimulatedOfflineModeHelperFactory create(TerminalModule terminalModule, Provider<SimulatedOfflineModeRepository> provider) {
        return new TerminalModule_ProvideSimulatedOfflineModeHelperFactory(terminalModule, provider);
    }

    /**
     * The module call is wrapped in checkNotNullFromProvides, so a null helper fails right at
     * provision time with a NullPointerException.
     */
    public static SimulatedOfflineModeHelper provideSimulatedOfflineModeHelper(TerminalModule terminalModule, SimulatedOfflineModeRepository simulatedOfflineModeRepository) {
        return (SimulatedOfflineModeHelper) Preconditions.checkNotNullFromProvides(terminalModule.provideSimulatedOfflineModeHelper(simulatedOfflineModeRepository));
    }
}
