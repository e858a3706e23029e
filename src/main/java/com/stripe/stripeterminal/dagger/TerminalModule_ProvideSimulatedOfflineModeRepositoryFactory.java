/*
 * Supplies the SimulatedOfflineModeRepository, which the module builds with no inputs, so this
 * factory holds only the module and no providers.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.offlinemode.simoffline.SimulatedOfflineModeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TerminalModule_ProvideSimulatedOfflineModeRepositoryFactory implements Factory<SimulatedOfflineModeRepository> {
    private final TerminalModule module;

    private TerminalModule_ProvideSimulatedOfflineModeRepositoryFactory(TerminalModule terminalModule) {
        this.module = terminalModule;
    }

    /**
     * Calls the module anew on every get, so repeated calls return whatever the module returns
     * each time; a null result makes the static provide method throw a NullPointerException.
     */
    public SimulatedOfflineModeRepository get() {
        return provideSimulatedOfflineModeRepository(this.module);
    }

    public static TerminalModule_ProvideSimulatedOfflineModeRepositoryFactory create(TerminalModule terminalModule) {
        return new TerminalModule_ProvideSimulatedOfflineModeRepositoryFactory(terminalModule);
    }

    public static SimulatedOfflineModeRepository provideSimulatedOfflineModeRepository(TerminalModule terminalModule) {
        return (SimulatedOfflineModeRepository) Preconditions.checkNotNullFromProvides(terminalModule.provideSimulatedOfflineModeRepository());
    }
}
