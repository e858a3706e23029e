/*
 * Assembles the ResetReasonObserver from a coroutine scope, the ResetReasonRepository, a
 * StructuredEventLogger and the TerminalStatusManager, and forwards all four to the
 * FirmwareStackTraceModule singleton. Its shape matches the stack trace observer factory, but it
 * takes no clear handler. Each input is resolved from its own provider only when get() runs, and
 * each call does this again because no result is cached.
 */
package com.stripe.stripeterminal.internal.common.dagger;

import com.stripe.firmware.resetreason.ResetReasonObserver;
import com.stripe.firmware.resetreason.ResetReasonRepository;
import com.stripe.loggingmodels.StructuredEventLogger;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FirmwareStackTraceModule_ProvideResetReasonObserverFactory implements Factory<ResetReasonObserver> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<ResetReasonRepository> resetReasonRepositoryProvider;

  private final Provider<StructuredEventLogger> structuredEventLoggerProvider;

  private final Provider<TerminalStatusManager> terminalStatusManagerProvider;

  private FirmwareStackTraceModule_ProvideResetReasonObserverFactory(
      Provider<CoroutineScope> scopeProvider,
      Provider<ResetReasonRepository> resetReasonRepositoryProvider,
      Provider<StructuredEventLogger> structuredEventLoggerProvider,
      Provider<TerminalStatusManager> terminalStatusManagerProvider) {
    this.scopeProvider = scopeProvider;
    this.resetReasonRepositoryProvider = resetReasonRepositoryProvider;
    this.structuredEventLoggerProvider = structuredEventLoggerProvider;
    this.terminalStatusManagerProvider = terminalStatusManagerProvider;
  }

  @Override
  public ResetReasonObserver get() {
    // Arguments are evaluated left to right, so the scope is resolved first and the status manager
    // last. If any provider throws, the module is never called.
    return provideResetReasonObserver(scopeProvider.get(), resetReasonRepositoryProvider.get(), structuredEventLoggerProvider.get(), terminalStatusManagerProvider.get());
  }

  public static FirmwareStackTraceModule_ProvideResetReasonObserverFactory create(
      Provider<CoroutineScope> scopeProvider,
      Provider<ResetReasonRepository> resetReasonRepositoryProvider,
      Provider<StructuredEventLogger> structuredEventLoggerProvider,
      Provider<TerminalStatusManager> terminalStatusManagerProvider) {
    // Only the providers are stored here; nothing is resolved until get() is invoked.
    return new FirmwareStackTraceModule_ProvideResetReasonObserverFactory(scopeProvider, resetReasonRepositoryProvider, structuredEventLoggerProvider, terminalStatusManagerProvider);
  }

  public static ResetReasonObserver provideResetReasonObserver(CoroutineScope scope,
      ResetReasonRepository repository, StructuredEventLogger logger,
      TerminalStatusManager terminalStatusManager) {
    // The module's observer passes through checkNotNullFromProvides, which throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(FirmwareStackTraceModule.INSTANCE.provideResetReasonObserver(scope, repository, logger, terminalStatusManager));
  }
}
