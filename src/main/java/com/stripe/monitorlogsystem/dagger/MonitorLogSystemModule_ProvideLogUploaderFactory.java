/*
 * Assembles the MonitorLogDispatcher from six collaborators: a LogWriter, one upload handler each
 * for ProxySpanPb and ObservabilityData, on-disk and in-memory monitor log repositories, and an
 * IsNetworkAvailableProvider. get resolves all six from their providers before the module is
 * called. The static provide method then hands them to the stored module and throws
 * NullPointerException if it returns null. Nothing here is deferred through Lazy, so building the
 * dispatcher builds every one of these dependencies first.
 */
package com.stripe.monitorlogsystem.dagger;

import com.stripe.logwriter.LogWriter;
import com.stripe.monitorlogsystem.InMemoryMonitorLogRepository;
import com.stripe.monitorlogsystem.MonitorLogDispatcher;
import com.stripe.monitorlogsystem.MonitorLogUploadHandler;
import com.stripe.monitorlogsystem.OnDiskMonitorLogRepository;
import com.stripe.network.IsNetworkAvailableProvider;
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb;
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MonitorLogSystemModule_ProvideLogUploaderFactory implements Factory<MonitorLogDispatcher> {
  private final MonitorLogSystemModule module;

  /**
   * Each provider field is called once per get, and the fields are declared in the same order as
   * the arguments of provideLogUploader.
   */
  private final Provider<LogWriter> logWriterProvider;

  private final Provider<MonitorLogUploadHandler<ProxySpanPb>> uploadProxySpanPbProvider;

  private final Provider<MonitorLogUploadHandler<ObservabilityData>> uploadObservabilityDataProvider;

  private final Provider<OnDiskMonitorLogRepository> onDiskMonitorLogRepositoryProvider;

  private final Provider<InMemoryMonitorLogRepository> inMemoryMonitorLogRepositoryProvider;

  /**
   * get unwraps only this Dagger Provider layer; the IsNetworkAvailableProvider it yields is
   * passed on as an object and is not queried here.
   */
  private final Provider<IsNetworkAvailableProvider> isNetworkAvailableProvider;

  private MonitorLogSystemModule_ProvideLogUploaderFactory(MonitorLogSystemModule module,
      Provider<LogWriter> logWriterProvider,
      Provider<MonitorLogUploadHandler<ProxySpanPb>> uploadProxySpanPbProvider,
      Provider<MonitorLogUploadHandler<ObservabilityData>> uploadObservabilityDataProvider,
      Provider<OnDiskMonitorLogRepository> onDiskMonitorLogRepositoryProvider,
      Provider<InMemoryMonitorLogRepository> inMemoryMonitorLogRepositoryProvider,
      Provider<IsNetworkAvailableProvider> isNetworkAvailableProvider) {
    this.module = module;
    this.logWriterProvider = logWriterProvider;
    this.uploadProxySpanPbProvider = uploadProxySpanPbProvider;
    this.uploadObservabilityDataProvider = uploadObservabilityDataProvider;
    this.onDiskMonitorLogRepositoryProvider = onDiskMonitorLogRepositoryProvider;
    this.inMemoryMonitorLogRepositoryProvider = inMemoryMonitorLogRepositoryProvider;
    this.isNetworkAvailableProvider = isNetworkAvailableProvider;
  }

  @Override
  public MonitorLogDispatcher get() {
    // Java evaluates arguments left to right, so the LogWriter is resolved first and the network
    // availability object last. If any provider throws, the later ones are not called and the
    // module is never reached.
    return provideLogUploader(module, logWriterProvider.get(), uploadProxySpanPbProvider.get(), uploadObservabilityDataProvider.get(), onDiskMonitorLogRepositoryProvider.get(), inMemoryMonitorLogRepositoryProvider.get(), isNetworkAvailableProvider.get());
  }

  public static MonitorLogSystemModule_ProvideLogUploaderFactory create(
      MonitorLogSystemModule module, Provider<LogWriter> logWriterProvider,
      Provider<MonitorLogUploadHandler<ProxySpanPb>> uploadProxySpanPbProvider,
      Provider<MonitorLogUploadHandler<ObservabilityData>> uploadObservabilityDataProvider,
      Provider<OnDiskMonitorLogRepository> onDiskMonitorLogRepositoryProvider,
      Provider<InMemoryMonitorLogRepository> inMemoryMonitorLogRepositoryProvider,
      Provider<IsNetworkAvailableProvider> isNetworkAvailableProvider) {
    return new MonitorLogSystemModule_ProvideLogUploaderFactory(module, logWriterProvider, uploadProxySpanPbProvider, uploadObservabilityDataProvider, onDiskMonitorLogRepositoryProvider, inMemoryMonitorLogRepositoryProvider, isNetworkAvailableProvider);
  }

  /**
   * The six dependencies go to the module in the order its method takes them. This method checks
   * none of them itself; it null-checks only the returned dispatcher.
   */
  public static MonitorLogDispatcher provideLogUploader(MonitorLogSystemModule instance,
      LogWriter logWriter,
      MonitorLogUploadHandler<ProxySpanPb> uploadProxySpanPb,
      MonitorLogUploadHandler<ObservabilityData> uploadObservabilityData,
      OnDiskMonitorLogRepository onDiskMonitorLogRepository,
      InMemoryMonitorLogRepository inMemoryMonitorLogRepository,
      IsNetworkAvailableProvider isNetworkAvailableProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogUploader(logWriter, uploadProxySpanPb, uploadObservabilityData, onDiskMonitorLogRepository, inMemoryMonitorLogRepository, isNetworkAvailableProvider));
  }
}
