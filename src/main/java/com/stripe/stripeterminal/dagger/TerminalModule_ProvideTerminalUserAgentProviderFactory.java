/*
 * Builds the TerminalUserAgentProvider from three inputs: a PosInfoFactory, the
 * TerminalStatusManager and a ReaderDeviceInfoFactory. get reads the providers in that order on
 * each call and passes the values to the static provide method. That method delegates to the
 * module and rejects a null result with a NullPointerException. The factory is built only through
 * create, whose second to fourth parameters follow the same order.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.jvmcore.environment.TerminalUserAgentProvider;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.deviceinfo.ReaderDeviceInfoFactory;
import com.stripe.terminal.api.PosInfoFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TerminalModule_ProvideTerminalUserAgentProviderFactory implements Factory<TerminalUserAgentProvider> {
    private final TerminalModule module;
    private final Provider<PosInfoFactory> posInfoFactoryProvider;
    private final Provider<ReaderDeviceInfoFactory> readerDeviceInfoFactoryProvider;
    /**
     * The ReaderProvider factory takes the same status manager type, so both objects can share one
     * TerminalStatusManager if the graph supplies a shared instance.
     */
    private final Provider<TerminalStatusManager> terminalStatusManagerProvider;

    private TerminalModule_ProvideTerminalUserAgentProviderFactory(TerminalModule terminalModule, Provider<PosInfoFactory> provider, Provider<TerminalStatusManager> provider2, Provider<ReaderDeviceInfoFactory> provider3) {
        this.module = terminalModule;
        this.posInfoFactoryProvider = provider;
        this.terminalStatusManagerProvider = provider2;
        this.readerDeviceInfoFactoryProvider = provider3;
    }

    /**
     * Nothing is cached: every call builds the argument list afresh from the providers before
     * asking the module.
     */
    public TerminalUserAgentProvider get() {
        return provideTerminalUserAgentProvider(this.module, (PosInfoFactory) this.posInfoFactoryProvider.get(), (TerminalStatusManager) this.terminalStatusManagerProvider.get(), (ReaderDeviceInfoFactory) this.readerDeviceInfoFactoryProvider.get());
    }

    public static TerminalModule_ProvideTerminalUserAgentProviderFactory create(TerminalModule terminalModule, Provider<PosInfoFactory> provider, Provider<TerminalStatusManager> provider2, Provider<ReaderDeviceInfoFactory> provider3) {
        return new TerminalModule_ProvideTerminalUserAgentProviderFactory(terminalModule, provider, provider2, provider3);
    }

    public static TerminalUserAgentProvider provideTerminalUserAgentProvider(TerminalModule terminalModule, PosInfoFactory posInfoFactory, TerminalStatusManager terminalStatusManager, ReaderDeviceInfoFactory readerDeviceInfoFactory) {
        return (TerminalUserAgentProvider) Preconditions.checkNotNullFromProvides(terminalModule.provideTerminalUserAgentProvider(posInfoFactory, terminalStatusManager, readerDeviceInfoFactory));
    }
}
