/*
 * Creates the SimulatedOfflineModeLogger from a StructuredEventLogger and a Clock. get reads both
 * providers on every call and hands them to the static provide method. That method asks the module
 * for the logger and throws a NullPointerException if the module returns null.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.loggingmodels.StructuredEventLogger;
import com.stripe.terminalsession.observability.SimulatedOfflineModeLogger;
import com.stripe.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TerminalModule_ProvideSimulatedOfflineModeLoggerFactory implements Factory<SimulatedOfflineModeLogger> {
    private final Provider<Clock> clockProvider;
    private final TerminalModule module;
    private final Provider<StructuredEventLogger> structuredEventLoggerProvider;

    /**
     * The constructor and create take the structured event logger provider before the clock
     * provider; the fields are declared in a different order, which has no effect on behaviour.
     */
    private TerminalModule_ProvideSimulatedOfflineModeLoggerFactory(TerminalModule terminalModule, Provider<StructuredEventLogger> provider, Provider<Clock> provider2) {
        this.module = terminalModule;
        this.structuredEventLoggerProvider = provider;
        this.clockProvider = provider2;
    }

    public SimulatedOfflineModeLogger get() {
        return provideSimulatedOfflineModeLogger(this.module, (StructuredEventLogger) this.structuredEventLoggerProvider.get(), (Clock) this.clockProvider.get());
    }

    public static TerminalModule_ProvideSimulatedOfflineModeLoggerFactory create(TerminalModule terminalModule, Provider<StructuredEventLogger> provider, Provider<Clock> provider2) {
        return new TerminalModule_ProvideSimulatedOfflineModeLoggerFactory(terminalModule, provider, provider2);
    }

    /**
     * Usable without a factory instance when both dependencies are already at hand.
     */
    public static SimulatedOfflineModeLogger provideSimulatedOfflineModeLogger(TerminalModule terminalModule, StructuredEventLogger structuredEventLogger, Clock clock) {
        return (SimulatedOfflineModeLogger) Preconditions.checkNotNullFromProvides(terminalModule.provideSimulatedOfflineModeLogger(structuredEventLogger, clock));
    }
}
