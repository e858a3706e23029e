/*
 * Supplies the ErrorReporterTagsProvider used by the error reporter factory. It combines an
 * ErrorReporterModule instance with a coroutine scope and a TerminalStatusManager. get pulls the
 * scope and then the status manager, and hands both to the static
 * provideErrorReporterTagsProvider. That method calls the module and rejects a null return with a
 * NullPointerException. The factory keeps no result, so each get builds through the module again
 * unless the caller wraps it in a caching provider.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.log.ErrorReporterTagsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ErrorReporterModule_ProvideErrorReporterTagsProviderFactory implements Factory<ErrorReporterTagsProvider> {
  private final ErrorReporterModule module;

  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<TerminalStatusManager> terminalStatusManagerProvider;

  private ErrorReporterModule_ProvideErrorReporterTagsProviderFactory(ErrorReporterModule module,
      Provider<CoroutineScope> appScopeProvider,
      Provider<TerminalStatusManager> terminalStatusManagerProvider) {
    this.module = module;
    this.appScopeProvider = appScopeProvider;
    this.terminalStatusManagerProvider = terminalStatusManagerProvider;
  }

  @Override
  public ErrorReporterTagsProvider get() {
    // The scope is fetched before the status manager. If the scope provider throws, the status
    // manager provider is not reached.
    return provideErrorReporterTagsProvider(module, appScopeProvider.get(), terminalStatusManagerProvider.get());
  }

  public static ErrorReporterModule_ProvideErrorReporterTagsProviderFactory create(
      ErrorReporterModule module, Provider<CoroutineScope> appScopeProvider,
      Provider<TerminalStatusManager> terminalStatusManagerProvider) {
    return new ErrorReporterModule_ProvideErrorReporterTagsProviderFactory(module, appScopeProvider, terminalStatusManagerProvider);
  }

  /**
   * Can be called directly with ready objects, bypassing the providers. The null check still
   * applies to the module's result.
   */
  public static ErrorReporterTagsProvider provideErrorReporterTagsProvider(
      ErrorReporterModule instance, CoroutineScope appScope,
      TerminalStatusManager terminalStatusManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideErrorReporterTagsProvider(appScope, terminalStatusManager));
  }
}
