/*
 * Assembles the FirmwareStackTraceObserver from five inputs: a coroutine scope, the stack trace
 * repository, a structured event logger, the TerminalStatusManager and the ClearStackTraceHandler.
 * Each input comes from its own provider and is resolved only when get() runs. All five are
 * forwarded unchanged to the FirmwareStackTraceModule singleton, and the result is null-checked
 * before it is returned. Because get() does not cache, each call pulls fresh values from all five
 * providers and asks the module again.
 */
package com.stripe.stripeterminal.internal.common.dagger;

import com.stripe.firmware.stacktrace.ClearStackTraceHandler;
import com.stripe.firmware.stacktrace.FirmwareStackTraceObserver;
import com.stripe.firmware.stacktrace.FirmwareStackTraceRepository;
import com.stripe.loggingmodels.StructuredEventLogger;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FirmwareStackTraceModule_ProvideFirmwareStackTraceObserverFactory implements Factory<FirmwareStackTraceObserver> {
  /**
   * The scope is only passed through to the module with the other inputs; this class neither
   * launches nor cancels anything in it.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<FirmwareStackTraceRepository> firmwareStackTraceRepositoryProvider;

  private final Provider<StructuredEventLogger> structuredEventLoggerProvider;

  private final Provider<TerminalStatusManager> terminalStatusManagerProvider;

  private final Provider<ClearStackTraceHandler> clearStackTraceHandlerProvider;

  private FirmwareStackTraceModule_ProvideFirmwareStackTraceObserverFactory(
      Provider<CoroutineScope> scopeProvider,
      Provider<FirmwareStackTraceRepository> firmwareStackTraceRepositoryProvider,
      Provider<StructuredEventLogger> structuredEventLoggerProvider,
      Provider<TerminalStatusManager> terminalStatusManagerProvider,
      Provider<ClearStackTraceHandler> clearStackTraceHandlerProvider) {
    this.scopeProvider = scopeProvider;
    this.firmwareStackTraceRepositoryProvider = firmwareStackTraceRepositoryProvider;
    this.structuredEventLoggerProvider = structuredEventLoggerProvider;
    this.terminalStatusManagerProvider = terminalStatusManagerProvider;
    this.clearStackTraceHandlerProvider = clearStackTraceHandlerProvider;
  }

  @Override
  public FirmwareStackTraceObserver get() {
    // Providers are called in parameter order, scope first and clear handler last. An exception
    // from any of them ends the call before the module is reached, leaving the later providers
    // unasked.
    return provideFirmwareStackTraceObserver(scopeProvider.get(), firmwareStackTraceRepositoryProvider.get(), structuredEventLoggerProvider.get(), terminalStatusManagerProvider.get(), clearStackTraceHandlerProvider.get());
  }

  public static FirmwareStackTraceModule_ProvideFirmwareStackTraceObserverFactory create(
      Provider<CoroutineScope> scopeProvider,
      Provider<FirmwareStackTraceRepository> firmwareStackTraceRepositoryProvider,
      Provider<StructuredEventLogger> structuredEventLoggerProvider,
      Provider<TerminalStatusManager> terminalStatusManagerProvider,
      Provider<ClearStackTraceHandler> clearStackTraceHandlerProvider) {
    // create() is the only way to build this factory, since the constructor is private. It stores
    // the providers without calling them, so construction resolves no dependency.
    return new FirmwareStackTraceModule_ProvideFirmwareStackTraceObserverFactory(scopeProvider, firmwareStackTraceRepositoryProvider, structuredEventLoggerProvider, terminalStatusManagerProvider, clearStackTraceHandlerProvider);
  }

  public static FirmwareStackTraceObserver provideFirmwareStackTraceObserver(CoroutineScope scope,
      FirmwareStackTraceRepository firmwareStackTraceRepository,
      StructuredEventLogger structuredEventLogger, TerminalStatusManager terminalStatusManager,
      ClearStackTraceHandler clearStackTraceHandler) {
    // A null observer from the module is rejected here with a NullPointerException rather than
    // being returned to the caller.
    return Preconditions.checkNotNullFromProvides(FirmwareStackTraceModule.INSTANCE.provideFirmwareStackTraceObserver(scope, firmwareStackTraceRepository, structuredEventLogger, terminalStatusManager, clearStackTraceHandler));
  }
}
