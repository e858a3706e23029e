/*
 * Supplies LogProcessor<ObservabilityData> instances to a Dagger graph through LogProcessorModule.
 * Because the constructor is private, create is the only way to build the factory. It keeps the
 * module and a clock provider and resolves nothing until get() is called.
 */
package com.stripe.batchdispatcher.dagger;

import com.stripe.batchdispatcher.collectors.LogProcessor;
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData;
import com.stripe.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LogProcessorModule_ProvideObservabilityDataProcessorFactory implements Factory<LogProcessor<ObservabilityData>> {
  private final LogProcessorModule module;

  private final Provider<Clock> clockProvider;

  private LogProcessorModule_ProvideObservabilityDataProcessorFactory(LogProcessorModule module,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  @Override
  public LogProcessor<ObservabilityData> get() {
    // The clock provider is queried on every call and the module method runs again each time, so
    // this class keeps no processor between calls.
    return provideObservabilityDataProcessor(module, clockProvider.get());
  }

  public static LogProcessorModule_ProvideObservabilityDataProcessorFactory create(
      LogProcessorModule module, Provider<Clock> clockProvider) {
    return new LogProcessorModule_ProvideObservabilityDataProcessorFactory(module, clockProvider);
  }

  public static LogProcessor<ObservabilityData> provideObservabilityDataProcessor(
      LogProcessorModule instance, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideObservabilityDataProcessor(clock));
  }
}
