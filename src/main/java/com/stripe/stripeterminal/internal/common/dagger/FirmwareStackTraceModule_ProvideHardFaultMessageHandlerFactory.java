/*
 * Supplies a HardFaultMessageHandler whose only input is the LoggerFactory. get() resolves the
 * factory and passes it to the FirmwareStackTraceModule singleton, and a null result is rejected.
 */
package com.stripe.stripeterminal.internal.common.dagger;

import com.stripe.firmware.stacktrace.HardFaultMessageHandler;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirmwareStackTraceModule_ProvideHardFaultMessageHandlerFactory implements Factory<HardFaultMessageHandler> {
  private final Provider<LoggerFactory> loggerFactoryProvider;

  private FirmwareStackTraceModule_ProvideHardFaultMessageHandlerFactory(
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public HardFaultMessageHandler get() {
    // Each call resolves the LoggerFactory again; the only thing kept between calls is the
    // provider itself.
    return provideHardFaultMessageHandler(loggerFactoryProvider.get());
  }

  public static FirmwareStackTraceModule_ProvideHardFaultMessageHandlerFactory create(
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new FirmwareStackTraceModule_ProvideHardFaultMessageHandlerFactory(loggerFactoryProvider);
  }

  public static HardFaultMessageHandler provideHardFaultMessageHandler(LoggerFactory loggerFactory) {
    // checkNotNullFromProvides makes a null handler from the module throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(FirmwareStackTraceModule.INSTANCE.provideHardFaultMessageHandler(loggerFactory));
  }
}
