/*
 * Supplies an ActiveConnectionTypeProvider built from a TerminalStatusManager and a
 * ReaderActivationInfoProvider. get resolves both from their providers, terminal status manager
 * first and activation info second, because Java evaluates arguments left to right. It then hands
 * them to the AdapterModule singleton through the static method, which rejects a null result.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.activate.ReaderActivationInfoProvider;
import com.stripe.stripeterminal.internal.common.ActiveConnectionTypeProvider;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AdapterModule_ProvideActiveConnectionTypeProviderFactory implements Factory<ActiveConnectionTypeProvider> {
  private final Provider<TerminalStatusManager> terminalStatusManagerProvider;

  /**
   * Holds a Provider whose get returns the ReaderActivationInfoProvider itself, so get unwraps one
   * level before the module sees it.
   */
  private final Provider<ReaderActivationInfoProvider> readerActivationInfoProvider;

  private AdapterModule_ProvideActiveConnectionTypeProviderFactory(
      Provider<TerminalStatusManager> terminalStatusManagerProvider,
      Provider<ReaderActivationInfoProvider> readerActivationInfoProvider) {
    this.terminalStatusManagerProvider = terminalStatusManagerProvider;
    this.readerActivationInfoProvider = readerActivationInfoProvider;
  }

  @Override
  public ActiveConnectionTypeProvider get() {
    return provideActiveConnectionTypeProvider(terminalStatusManagerProvider.get(), readerActivationInfoProvider.get());
  }

  public static AdapterModule_ProvideActiveConnectionTypeProviderFactory create(
      Provider<TerminalStatusManager> terminalStatusManagerProvider,
      Provider<ReaderActivationInfoProvider> readerActivationInfoProvider) {
    // Argument order must match the constructor: terminal status manager provider first,
    // activation info provider second.
    return new AdapterModule_ProvideActiveConnectionTypeProviderFactory(terminalStatusManagerProvider, readerActivationInfoProvider);
  }

  public static ActiveConnectionTypeProvider provideActiveConnectionTypeProvider(
      TerminalStatusManager terminalStatusManager,
      ReaderActivationInfoProvider readerActivationInfoProvider) {
    return Preconditions.checkNotNullFromProvides(AdapterModule.INSTANCE.provideActiveConnectionTypeProvider(terminalStatusManager, readerActivationInfoProvider));
  }
}
