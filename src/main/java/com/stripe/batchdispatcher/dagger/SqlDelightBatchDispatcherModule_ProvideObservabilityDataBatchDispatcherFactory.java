/*
 * Supplies BatchDispatcher<ObservabilityData> to a Dagger graph through
 * SqlDelightBatchDispatcherModule. The factory keeps the module plus four providers: a Collector
 * and a Dispatcher of ObservabilityData, a Scheduler and a LogWriter. get() resolves each one and
 * forwards them to the static provideObservabilityDataBatchDispatcher, whose module call must
 * return non-null.
 */
package com.stripe.batchdispatcher.dagger;

import com.stripe.batchdispatcher.BatchDispatcher;
import com.stripe.batchdispatcher.Collector;
import com.stripe.batchdispatcher.Dispatcher;
import com.stripe.batchdispatcher.Scheduler;
import com.stripe.logwriter.LogWriter;
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SqlDelightBatchDispatcherModule_ProvideObservabilityDataBatchDispatcherFactory implements Factory<BatchDispatcher<ObservabilityData>> {
  private final SqlDelightBatchDispatcherModule module;

  private final Provider<Collector<ObservabilityData>> collectorProvider;

  private final Provider<Dispatcher<ObservabilityData>> dispatcherProvider;

  /**
   * The Scheduler and LogWriter types are not tied to an element type, and the LogEvent and
   * ProxyEventPb dispatcher factories in this package request the same two types.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<LogWriter> logWriterProvider;

  /**
   * Private, so create is the only way to obtain an instance. It does no resolution and only
   * stores the references.
   */
  private SqlDelightBatchDispatcherModule_ProvideObservabilityDataBatchDispatcherFactory(
      SqlDelightBatchDispatcherModule module,
      Provider<Collector<ObservabilityData>> collectorProvider,
      Provider<Dispatcher<ObservabilityData>> dispatcherProvider,
      Provider<Scheduler> schedulerProvider, Provider<LogWriter> logWriterProvider) {
    this.module = module;
    this.collectorProvider = collectorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.schedulerProvider = schedulerProvider;
    this.logWriterProvider = logWriterProvider;
  }

  @Override
  public BatchDispatcher<ObservabilityData> get() {
    // Arguments are resolved left to right, the collector first and the LogWriter last. An
    // exception from any provider aborts the call before the module is reached.
    return provideObservabilityDataBatchDispatcher(module, collectorProvider.get(), dispatcherProvider.get(), schedulerProvider.get(), logWriterProvider.get());
  }

  public static SqlDelightBatchDispatcherModule_ProvideObservabilityDataBatchDispatcherFactory create(
      SqlDelightBatchDispatcherModule module,
      Provider<Collector<ObservabilityData>> collectorProvider,
      Provider<Dispatcher<ObservabilityData>> dispatcherProvider,
      Provider<Scheduler> schedulerProvider, Provider<LogWriter> logWriterProvider) {
    return new SqlDelightBatchDispatcherModule_ProvideObservabilityDataBatchDispatcherFactory(module, collectorProvider, dispatcherProvider, schedulerProvider, logWriterProvider);
  }

  public static BatchDispatcher<ObservabilityData> provideObservabilityDataBatchDispatcher(
      SqlDelightBatchDispatcherModule instance, Collector<ObservabilityData> collector,
      Dispatcher<ObservabilityData> dispatcher, Scheduler scheduler, LogWriter logWriter) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(instance.provideObservabilityDataBatchDispatcher(collector, dispatcher, scheduler, logWriter));
  }
}
