/*
 * Supplies a ResetReasonHandler by resolving the LoggerFactory and handing it to the
 * FirmwareStackTraceModule singleton. Every get() call repeats this, with the same null check.
 */
package com.stripe.stripeterminal.internal.common.dagger;

import com.stripe.firmware.resetreason.ResetReasonHandler;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirmwareStackTraceModule_ProvideResetReasonHandlerFactory implements Factory<ResetReasonHandler> {
  private final Provider<LoggerFactory> loggerFactoryProvider;

  private FirmwareStackTraceModule_ProvideResetReasonHandlerFactory(
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public ResetReasonHandler get() {
    // The logger factory is looked up anew on each call, because nothing is cached here.
    return provideResetReasonHandler(loggerFactoryProvider.get());
  }

  public static FirmwareStackTraceModule_ProvideResetReasonHandlerFactory create(
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new FirmwareStackTraceModule_ProvideResetReasonHandlerFactory(loggerFactoryProvider);
  }

  public static ResetReasonHandler provideResetReasonHandler(LoggerFactory loggerFactory) {
    // A null handler from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(FirmwareStackTraceModule.INSTANCE.provideResetReasonHandler(loggerFactory));
  }
}
