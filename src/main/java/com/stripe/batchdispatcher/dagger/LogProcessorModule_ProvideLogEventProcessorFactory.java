/*
 * Supplies LogProcessor<LogEvent> instances to a Dagger graph by delegating to LogProcessorModule.
 * create stores the module and a clock provider, and each get() pulls a Clock from that provider.
 * It then hands the module and the Clock to the static provideLogEventProcessor, which makes the
 * module call.
 */
package com.stripe.batchdispatcher.dagger;

import com.stripe.batchdispatcher.collectors.LogProcessor;
import com.stripe.proto.terminal.clientlogger.pub.api.LogEvent;
import com.stripe.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LogProcessorModule_ProvideLogEventProcessorFactory implements Factory<LogProcessor<LogEvent>> {
  private final LogProcessorModule module;

  private final Provider<Clock> clockProvider;

  private LogProcessorModule_ProvideLogEventProcessorFactory(LogProcessorModule module,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  @Override
  public LogProcessor<LogEvent> get() {
    return provideLogEventProcessor(module, clockProvider.get());
  }

  public static LogProcessorModule_ProvideLogEventProcessorFactory create(LogProcessorModule module,
      Provider<Clock> clockProvider) {
    return new LogProcessorModule_ProvideLogEventProcessorFactory(module, clockProvider);
  }

  public static LogProcessor<LogEvent> provideLogEventProcessor(LogProcessorModule instance,
      Clock clock) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null processor.
    return Preconditions.checkNotNullFromProvides(instance.provideLogEventProcessor(clock));
  }
}
