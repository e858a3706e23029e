/*
 * Supplies the upload handler for ProxySpanPb records in the same way as the ObservabilityData
 * factory. The module receives a Lazy client logger API and an eagerly resolved LogWriter, and a
 * null handler is rejected with NullPointerException.
 */
package com.stripe.monitorlogsystem.dagger;

import com.stripe.crpcclient.api.KmpClientLoggerApi;
import com.stripe.logwriter.LogWriter;
import com.stripe.monitorlogsystem.MonitorLogUploadHandler;
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory implements Factory<MonitorLogUploadHandler<ProxySpanPb>> {
  private final MonitorLogSystemModule module;

  private final Provider<KmpClientLoggerApi> apiProvider;

  private final Provider<LogWriter> logWriterProvider;

  private MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory(
      MonitorLogSystemModule module, Provider<KmpClientLoggerApi> apiProvider,
      Provider<LogWriter> logWriterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.logWriterProvider = logWriterProvider;
  }

  @Override
  public MonitorLogUploadHandler<ProxySpanPb> get() {
    // Wrapping the API provider means building the handler does not build the API. The first
    // Lazy.get does that, and later calls on the same Lazy return the cached value. The LogWriter
    // is fetched anew on every call.
    return provideLogUploadProxySpanPb(module, DoubleCheck.lazy(apiProvider), logWriterProvider.get());
  }

  public static MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory create(
      MonitorLogSystemModule module, Provider<KmpClientLoggerApi> apiProvider,
      Provider<LogWriter> logWriterProvider) {
    return new MonitorLogSystemModule_ProvideLogUploadProxySpanPbFactory(module, apiProvider, logWriterProvider);
  }

  public static MonitorLogUploadHandler<ProxySpanPb> provideLogUploadProxySpanPb(
      MonitorLogSystemModule instance, Lazy<KmpClientLoggerApi> api, LogWriter logWriter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogUploadProxySpanPb(api, logWriter));
  }
}
