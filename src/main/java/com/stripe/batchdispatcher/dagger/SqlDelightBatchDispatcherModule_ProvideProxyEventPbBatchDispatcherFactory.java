/*
 * Supplies BatchDispatcher<ProxyEventPb> to a Dagger graph by forwarding a ProxyEventPb Collector
 * and Dispatcher, a Scheduler and a LogWriter to SqlDelightBatchDispatcherModule. create wraps the
 * module and the four providers. Each get() resolves them in argument order and calls the static
 * provideProxyEventPbBatchDispatcher, which makes the module call and throws a
 * NullPointerException if the result is null.
 */
package com.stripe.batchdispatcher.dagger;

import com.stripe.batchdispatcher.BatchDispatcher;
import com.stripe.batchdispatcher.Collector;
import com.stripe.batchdispatcher.Dispatcher;
import com.stripe.batchdispatcher.Scheduler;
import com.stripe.logwriter.LogWriter;
import com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SqlDelightBatchDispatcherModule_ProvideProxyEventPbBatchDispatcherFactory implements Factory<BatchDispatcher<ProxyEventPb>> {
  private final SqlDelightBatchDispatcherModule module;

  /**
   * The collector and dispatcher are typed on ProxyEventPb, so the graph needs bindings of those
   * exact parameterized types for this factory.
   */
  private final Provider<Collector<ProxyEventPb>> collectorProvider;

  private final Provider<Dispatcher<ProxyEventPb>> dispatcherProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<LogWriter> logWriterProvider;

  private SqlDelightBatchDispatcherModule_ProvideProxyEventPbBatchDispatcherFactory(
      SqlDelightBatchDispatcherModule module,
      Provider<Collector<ProxyEventPb>> collectorProvider,
      Provider<Dispatcher<ProxyEventPb>> dispatcherProvider,
      Provider<Scheduler> schedulerProvider, Provider<LogWriter> logWriterProvider) {
    this.module = module;
    this.collectorProvider = collectorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.schedulerProvider = schedulerProvider;
    this.logWriterProvider = logWriterProvider;
  }

  @Override
  public BatchDispatcher<ProxyEventPb> get() {
    // Each call resolves all four providers again and runs the module method again; this class
    // keeps no dispatcher.
    return provideProxyEventPbBatchDispatcher(module, collectorProvider.get(), dispatcherProvider.get(), schedulerProvider.get(), logWriterProvider.get());
  }

  public static SqlDelightBatchDispatcherModule_ProvideProxyEventPbBatchDispatcherFactory create(
      SqlDelightBatchDispatcherModule module,
      Provider<Collector<ProxyEventPb>> collectorProvider,
      Provider<Dispatcher<ProxyEventPb>> dispatcherProvider,
      Provider<Scheduler> schedulerProvider, Provider<LogWriter> logWriterProvider) {
    return new SqlDelightBatchDispatcherModule_ProvideProxyEventPbBatchDispatcherFactory(module, collectorProvider, dispatcherProvider, schedulerProvider, logWriterProvider);
  }

  /**
   * Static, so a caller that already holds the resolved dependencies can make the module call
   * without building a factory.
   */
  public static BatchDispatcher<ProxyEventPb> provideProxyEventPbBatchDispatcher(
      SqlDelightBatchDispatcherModule instance, Collector<ProxyEventPb> collector,
      Dispatcher<ProxyEventPb> dispatcher, Scheduler scheduler, LogWriter logWriter) {
    return Preconditions.checkNotNullFromProvides(instance.provideProxyEventPbBatchDispatcher(collector, dispatcher, scheduler, logWriter));
  }
}
