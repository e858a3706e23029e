/*
 * Supplies a ReaderProvider to the dependency graph by asking the module for one, built from a
 * TerminalStatusManager that is pulled from its provider each time get runs. The static create
 * method is the only way to build the factory. The static provide method does the actual module
 * call, so it can also be used without a factory instance.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.stripeterminal.ReaderProvider;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TerminalModule_ProvideReaderProvider$terminalsdk_internal_common_modules_sdkmanagerFactory implements Factory<ReaderProvider> {
    private final TerminalModule module;
    private final Provider<TerminalStatusManager> statusManagerProvider;

    private TerminalModule_ProvideReaderProvider$terminalsdk_internal_common_modules_sdkmanagerFactory(TerminalModule terminalModule, Provider<TerminalStatusManager> provider) {
        this.module = terminalModule;
        this.statusManagerProvider = provider;
    }

    /**
     * Fetches the status manager from the provider on every call and hands it to the module;
     * nothing is cached here, so reuse of the result depends on the module.
     */
    public ReaderProvider get() {
        return provideReaderProvider$terminalsdk_internal_common_modules_sdkmanager(this.module, (TerminalStatusManager) this.statusManagerProvider.get());
    }

    public static TerminalModule_ProvideReaderProvider$terminalsdk_internal_common_modules_sdkmanagerFactory create(TerminalModule terminalModule, Provider<TerminalStatusManager> provider) {
        return new TerminalModule_ProvideReaderProvider$terminalsdk_internal_common_modules_sdkmanagerFactory(terminalModule, provider);
    }

    public static ReaderProvider provideReaderProvider$terminalsdk_internal_common_modules_sdkmanager(TerminalModule terminalModule, TerminalStatusManager terminalStatusManager) {
        return (ReaderProvider) Preconditions.checkNotNullFromProvides(terminalModule.provideReaderProvider$terminalsdk_internal_common_modules_sdkmanager(terminalStatusManager));
    }
}
