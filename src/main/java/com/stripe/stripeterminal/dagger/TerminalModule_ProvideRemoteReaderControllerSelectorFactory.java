/*
 * Builds the RemoteReaderControllerSelector by passing an IP reader controller and a handoff
 * reader controller to the module. Both dependencies come from providers that are read on every
 * get call. The static provide method then calls the module and rejects a null result.
 * Construction goes only through create, which takes its arguments in the order module, IP
 * provider, handoff provider.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.stripeterminal.internal.common.remotereadercontrollers.IpReaderController;
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.RemoteReaderController;
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.RemoteReaderControllerSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TerminalModule_ProvideRemoteReaderControllerSelectorFactory implements Factory<RemoteReaderControllerSelector> {
    /**
     * Supplies the handoff controller; it is passed to the module as the second controller
     * argument, after the IP one.
     */
    private final Provider<RemoteReaderController> handoffReaderControllerProvider;
    private final Provider<IpReaderController> ipReaderControllerProvider;
    private final TerminalModule module;

    private TerminalModule_ProvideRemoteReaderControllerSelectorFactory(TerminalModule terminalModule, Provider<IpReaderController> provider, Provider<RemoteReaderController> provider2) {
        this.module = terminalModule;
        this.ipReaderControllerProvider = provider;
        this.handoffReaderControllerProvider = provider2;
    }

    public RemoteReaderControllerSelector get() {
        return provideRemoteReaderControllerSelector(this.module, (IpReaderController) this.ipReaderControllerProvider.get(), (RemoteReaderController) this.handoffReaderControllerProvider.get());
    }

    public static TerminalModule_ProvideRemoteReaderControllerSelectorFactory create(TerminalModule terminalModule, Provider<IpReaderController> provider, Provider<RemoteReaderController> provider2) {
        return new TerminalModule_ProvideRemoteReaderControllerSelectorFactory(terminalModule, provider, provider2);
    }

    public static RemoteReaderControllerSelector provideRemoteReaderControllerSelector(TerminalModule terminalModule, IpReaderController ipReaderController, RemoteReaderController remoteReaderController) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a caller of this method never receives a null selector.
        return (RemoteReaderControllerSelector) Preconditions.checkNotNullFromProvides(terminalModule.provideRemoteReaderControllerSelector(ipReaderController, remoteReaderController));
    }
}
