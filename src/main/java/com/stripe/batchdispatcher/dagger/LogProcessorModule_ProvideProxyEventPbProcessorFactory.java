/*
 * Supplies LogProcessor<ProxyEventPb> instances to a Dagger graph by forwarding to
 * LogProcessorModule. get() resolves a Clock from the stored provider and passes it, with the
 * module, to the static provideProxyEventPbProcessor.
 */
package com.stripe.batchdispatcher.dagger;

import com.stripe.batchdispatcher.collectors.LogProcessor;
import com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb;
import com.stripe.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LogProcessorModule_ProvideProxyEventPbProcessorFactory implements Factory<LogProcessor<ProxyEventPb>> {
  private final LogProcessorModule module;

  private final Provider<Clock> clockProvider;

  private LogProcessorModule_ProvideProxyEventPbProcessorFactory(LogProcessorModule module,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  @Override
  public LogProcessor<ProxyEventPb> get() {
    return provideProxyEventPbProcessor(module, clockProvider.get());
  }

  public static LogProcessorModule_ProvideProxyEventPbProcessorFactory create(
      LogProcessorModule module, Provider<Clock> clockProvider) {
    return new LogProcessorModule_ProvideProxyEventPbProcessorFactory(module, clockProvider);
  }

  /**
   * Static, so the module call can be made directly with a ready Clock and no factory instance.
   * The result must be non-null or a NullPointerException is thrown.
   */
  public static LogProcessor<ProxyEventPb> provideProxyEventPbProcessor(LogProcessorModule instance,
      Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideProxyEventPbProcessor(clock));
  }
}
