/*
 * Supplies LogProcessor<ProxySpanPb> instances to a Dagger graph by calling LogProcessorModule's
 * provideProxySpanPbProcessor with a Clock taken from the injected provider. create builds the
 * factory, and get() does the work on each request.
 */
package com.stripe.batchdispatcher.dagger;

import com.stripe.batchdispatcher.collectors.LogProcessor;
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb;
import com.stripe.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LogProcessorModule_ProvideProxySpanPbProcessorFactory implements Factory<LogProcessor<ProxySpanPb>> {
  private final LogProcessorModule module;

  /**
   * Read only inside get(), so the Clock is resolved when a processor is requested rather than
   * when the factory is created.
   */
  private final Provider<Clock> clockProvider;

  private LogProcessorModule_ProvideProxySpanPbProcessorFactory(LogProcessorModule module,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  @Override
  public LogProcessor<ProxySpanPb> get() {
    return provideProxySpanPbProcessor(module, clockProvider.get());
  }

  public static LogProcessorModule_ProvideProxySpanPbProcessorFactory create(
      LogProcessorModule module, Provider<Clock> clockProvider) {
    return new LogProcessorModule_ProvideProxySpanPbProcessorFactory(module, clockProvider);
  }

  public static LogProcessor<ProxySpanPb> provideProxySpanPbProcessor(LogProcessorModule instance,
      Clock clock) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProxySpanPbProcessor(clock));
  }
}
