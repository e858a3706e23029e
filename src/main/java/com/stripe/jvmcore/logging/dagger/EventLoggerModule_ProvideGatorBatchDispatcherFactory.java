/*
 * Produces a BatchDispatcher for LogEvent values. get asks four providers for a collector, a
 * dispatcher, a scheduler and a log writer, then passes them with the held module to
 * provideGatorBatchDispatcher. Instances are built only through create, and nothing is cached
 * between get calls.
 */
package com.stripe.jvmcore.logging.dagger;

import com.stripe.batchdispatcher.BatchDispatcher;
import com.stripe.batchdispatcher.Collector;
import com.stripe.batchdispatcher.Dispatcher;
import com.stripe.batchdispatcher.Scheduler;
import com.stripe.logwriter.LogWriter;
import com.stripe.proto.api.gator.LogEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EventLoggerModule_ProvideGatorBatchDispatcherFactory implements Factory<BatchDispatcher<LogEvent>> {
  /**
   * Module object supplied once at creation and reused for every get call.
   */
  private final EventLoggerModule module;

  private final Provider<Collector<LogEvent>> collectorProvider;

  private final Provider<Dispatcher<LogEvent>> gatorProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<LogWriter> logWriterProvider;

  private EventLoggerModule_ProvideGatorBatchDispatcherFactory(EventLoggerModule module,
      Provider<Collector<LogEvent>> collectorProvider, Provider<Dispatcher<LogEvent>> gatorProvider,
      Provider<Scheduler> schedulerProvider, Provider<LogWriter> logWriterProvider) {
    this.module = module;
    this.collectorProvider = collectorProvider;
    this.gatorProvider = gatorProvider;
    this.schedulerProvider = schedulerProvider;
    this.logWriterProvider = logWriterProvider;
  }

  @Override
  public BatchDispatcher<LogEvent> get() {
    // Argument order must match provideGatorBatchDispatcher: collector, dispatcher, scheduler,
    // then log writer. Each provider is queried anew per call.
    return provideGatorBatchDispatcher(module, collectorProvider.get(), gatorProvider.get(), schedulerProvider.get(), logWriterProvider.get());
  }

  public static EventLoggerModule_ProvideGatorBatchDispatcherFactory create(EventLoggerModule module,
      Provider<Collector<LogEvent>> collectorProvider, Provider<Dispatcher<LogEvent>> gatorProvider,
      Provider<Scheduler> schedulerProvider, Provider<LogWriter> logWriterProvider) {
    return new EventLoggerModule_ProvideGatorBatchDispatcherFactory(module, collectorProvider, gatorProvider, schedulerProvider, logWriterProvider);
  }

  public static BatchDispatcher<LogEvent> provideGatorBatchDispatcher(EventLoggerModule module,
      Collector<LogEvent> collector, Dispatcher<LogEvent> gatorDispatcher, Scheduler scheduler,
      LogWriter logWriter) {
    // A null return from the module method raises NullPointerException here, so callers never
    // receive a null dispatcher.
    return Preconditions.checkNotNullFromProvides(module.provideGatorBatchDispatcher(collector, gatorDispatcher, scheduler, logWriter));
  }
}
