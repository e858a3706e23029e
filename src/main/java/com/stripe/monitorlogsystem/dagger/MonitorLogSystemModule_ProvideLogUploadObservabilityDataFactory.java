/*
 * Supplies the upload handler for ObservabilityData records, which the module builds from the
 * client logger API and a LogWriter. The API is deferred: get wraps its provider in a Lazy, so the
 * API is created only when the handler first asks for it. The LogWriter, by contrast, is resolved
 * at once. The module's result is null-checked before it is returned.
 */
package com.stripe.monitorlogsystem.dagger;

import com.stripe.crpcclient.api.KmpClientLoggerApi;
import com.stripe.logwriter.LogWriter;
import com.stripe.monitorlogsystem.MonitorLogUploadHandler;
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory implements Factory<MonitorLogUploadHandler<ObservabilityData>> {
  private final MonitorLogSystemModule module;

  private final Provider<KmpClientLoggerApi> apiProvider;

  private final Provider<LogWriter> logWriterProvider;

  private MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory(
      MonitorLogSystemModule module, Provider<KmpClientLoggerApi> apiProvider,
      Provider<LogWriter> logWriterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.logWriterProvider = logWriterProvider;
  }

  @Override
  public MonitorLogUploadHandler<ObservabilityData> get() {
    // DoubleCheck.lazy calls apiProvider at most once per returned Lazy and caches the value.
    // Because a new Lazy is made on each get, that caching holds per handler and not across
    // handlers. The Lazy is created before the LogWriter is fetched, but creating it resolves
    // nothing.
    return provideLogUploadObservabilityData(module, DoubleCheck.lazy(apiProvider), logWriterProvider.get());
  }

  public static MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory create(
      MonitorLogSystemModule module, Provider<KmpClientLoggerApi> apiProvider,
      Provider<LogWriter> logWriterProvider) {
    return new MonitorLogSystemModule_ProvideLogUploadObservabilityDataFactory(module, apiProvider, logWriterProvider);
  }

  public static MonitorLogUploadHandler<ObservabilityData> provideLogUploadObservabilityData(
      MonitorLogSystemModule instance, Lazy<KmpClientLoggerApi> api, LogWriter logWriter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogUploadObservabilityData(api, logWriter));
  }
}
