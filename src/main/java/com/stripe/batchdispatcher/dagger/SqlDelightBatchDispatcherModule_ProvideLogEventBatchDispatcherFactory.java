/*
 * Supplies BatchDispatcher<LogEvent> to a Dagger graph by passing a Collector, a Dispatcher, a
 * Scheduler and a LogWriter to SqlDelightBatchDispatcherModule.provideLogEventBatchDispatcher.
 * create stores the module and the four providers. Each get() resolves them and calls the static
 * provideLogEventBatchDispatcher, which rejects a null result. The Collector and Dispatcher are
 * both typed on LogEvent, so the providers handed to create must carry LogEvent-typed bindings.
 */
package com.stripe.batchdispatcher.dagger;

import com.stripe.batchdispatcher.BatchDispatcher;
import com.stripe.batchdispatcher.Collector;
import com.stripe.batchdispatcher.Dispatcher;
import com.stripe.batchdispatcher.Scheduler;
import com.stripe.logwriter.LogWriter;
import com.stripe.proto.terminal.clientlogger.pub.api.LogEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SqlDelightBatchDispatcherModule_ProvideLogEventBatchDispatcherFactory implements Factory<BatchDispatcher<LogEvent>> {
  private final SqlDelightBatchDispatcherModule module;

  /**
   * Typed on LogEvent, matching the element type of the BatchDispatcher this factory produces.
   */
  private final Provider<Collector<LogEvent>> collectorProvider;

  private final Provider<Dispatcher<LogEvent>> dispatcherProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<LogWriter> logWriterProvider;

  private SqlDelightBatchDispatcherModule_ProvideLogEventBatchDispatcherFactory(
      SqlDelightBatchDispatcherModule module, Provider<Collector<LogEvent>> collectorProvider,
      Provider<Dispatcher<LogEvent>> dispatcherProvider, Provider<Scheduler> schedulerProvider,
      Provider<LogWriter> logWriterProvider) {
    this.module = module;
    this.collectorProvider = collectorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.schedulerProvider = schedulerProvider;
    this.logWriterProvider = logWriterProvider;
  }

  @Override
  public BatchDispatcher<LogEvent> get() {
    // All four providers are asked on every call, left to right as listed, and the module method
    // runs anew each time; this class keeps no dispatcher between calls.
    return provideLogEventBatchDispatcher(module, collectorProvider.get(), dispatcherProvider.get(), schedulerProvider.get(), logWriterProvider.get());
  }

  public static SqlDelightBatchDispatcherModule_ProvideLogEventBatchDispatcherFactory create(
      SqlDelightBatchDispatcherModule module,
      Provider<Collector<LogEvent>> collectorProvider,
      Provider<Dispatcher<LogEvent>> dispatcherProvider,
      Provider<Scheduler> schedulerProvider, Provider<LogWriter> logWriterProvider) {
    return new SqlDelightBatchDispatcherModule_ProvideLogEventBatchDispatcherFactory(module, collectorProvider, dispatcherProvider, schedulerProvider, logWriterProvider);
  }

  public static BatchDispatcher<LogEvent> provideLogEventBatchDispatcher(
      SqlDelightBatchDispatcherModule instance, Collector<LogEvent> collector,
      Dispatcher<LogEvent> dispatcher, Scheduler scheduler, LogWriter logWriter) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLogEventBatchDispatcher(collector, dispatcher, scheduler, logWriter));
  }
}
