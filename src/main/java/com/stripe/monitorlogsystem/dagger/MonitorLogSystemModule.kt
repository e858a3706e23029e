/*
 * Wires the monitor log system into a Dagger graph. The module instance carries the DB surface,
 * which only the on-disk repository receives. Singleton providers build the in-memory and on-disk
 * repositories, the event factory, the two typed upload handlers, the dispatcher that combines
 * them, and a coroutine scope on the IO dispatcher. provideMonitorLogSystem passes each of these
 * to a MonitorLogSystemFactory as a lambda over a Provider. The factory and feature-flag
 * repository come from whichever of Default or NoOp the component includes. OptionalBindings lets
 * the upload interval override be left unbound.
 */
package com.stripe.monitorlogsystem.dagger

import com.stripe.crpcclient.api.KmpClientLoggerApi
import com.stripe.jvmcore.dagger.FwsimMonitorLogSystemUploadInterval
import com.stripe.jvmcore.dagger.IO
import com.stripe.jvmcore.dagger.MonitorLogs
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.DefaultInMemoryMonitorLogRepository
import com.stripe.monitorlogsystem.DefaultLogUploadObservabilityData
import com.stripe.monitorlogsystem.DefaultLogUploadProxySpanPb
import com.stripe.monitorlogsystem.DefaultMonitorLogDispatcher
import com.stripe.monitorlogsystem.DefaultMonitorLogEventFactory
import com.stripe.monitorlogsystem.DefaultMonitorLogsystemFeatureFlagRepository
import com.stripe.monitorlogsystem.DefaultOnDiskMonitorLogRepository
import com.stripe.monitorlogsystem.InMemoryMonitorLogRepository
import com.stripe.monitorlogsystem.MonitorLogDispatcher
import com.stripe.monitorlogsystem.MonitorLogEventFactory
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.MonitorLogSystemCoroutineScopeFactory
import com.stripe.monitorlogsystem.MonitorLogSystemDbSurface
import com.stripe.monitorlogsystem.MonitorLogSystemFeatureFlagRepository
import com.stripe.monitorlogsystem.MonitorLogUploadHandler
import com.stripe.monitorlogsystem.NoopMonitorLogsystemFeatureFlagRepository
import com.stripe.monitorlogsystem.OnDiskMonitorLogRepository
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.proto.model.config.ReaderFeatureFlags
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.sqldelight.DriverFactory
import com.stripe.sqldelight.RunDbOperation
import com.stripe.sqldelight.SqlDelightDatabaseFileContext
import com.stripe.time.Clock
import com.stripe.uuid.UuidGenerator

import dagger.BindsOptionalOf
import dagger.Lazy
import dagger.Module
import dagger.Provides

import java.util.Optional

import javax.inject.Provider
import javax.inject.Singleton

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Module(includes = [MonitorLogSystemModule.OptionalBindings::class])
public class MonitorLogSystemModule(
    private val monitorLogSystemDbSurface: MonitorLogSystemDbSurface,
) {
    /**
     * Every dependency except the factory is wrapped in a Provider and handed over as a lambda, so
     * nothing is resolved when the system is built, only when the created system invokes that
     * lambda. For the singleton bindings below, repeated calls still return one instance. The
     * interval override is flattened to a nullable Long: with no qualified Long bound,
     * Optional.empty() makes the lambda return null.
     */
    @Provides
    @Singleton
    public fun provideMonitorLogSystem(
        factory: MonitorLogSystemFactory,
        clock: Provider<Clock>,
        onDiskMonitorLogRepository: Provider<OnDiskMonitorLogRepository>,
        monitorLogsystemFeatureFlagRepository: Provider<MonitorLogSystemFeatureFlagRepository>,
        logSystemEventFactory: Provider<MonitorLogEventFactory>,
        logDispatcher: Provider<MonitorLogDispatcher>,
        @MonitorLogs coroutineScope: Provider<CoroutineScope>,
        isNetworkAvailableProvider: Provider<IsNetworkAvailableProvider>,
        @FwsimMonitorLogSystemUploadInterval overrideUploadIntervalMs: Optional<Long>,
    ): MonitorLogSystem = factory.create(
        { clock.get() },
        { onDiskMonitorLogRepository.get() },
        { monitorLogsystemFeatureFlagRepository.get() },
        { logSystemEventFactory.get() },
        { logDispatcher.get() },
        { coroutineScope.get() },
        { isNetworkAvailableProvider.get() },
        { overrideUploadIntervalMs.orElse(null) },
    )

    /**
     * The same InMemoryMonitorLogRepository singleton also goes to the dispatcher, so both work
     * against one in-memory store. The DB surface is the one given to this module's constructor.
     */
    @Provides
    @Singleton
    public fun provideOnDiskMonitorLogRepository(
        driverFactory: DriverFactory,
        logWriter: LogWriter,
        runDbOperation: RunDbOperation,
        databaseFileContext: SqlDelightDatabaseFileContext,
        inMemoryMonitorLogRepository: InMemoryMonitorLogRepository,
    ): OnDiskMonitorLogRepository = DefaultOnDiskMonitorLogRepository(
        driverFactory,
        logWriter,
        runDbOperation,
        databaseFileContext,
        inMemoryMonitorLogRepository,
        monitorLogSystemDbSurface,
    )

    @Provides
    @Singleton
    public fun provideInMemoryMonitorLogRepository(): InMemoryMonitorLogRepository =
        DefaultInMemoryMonitorLogRepository()

    @Provides
    @Singleton
    public fun provideLogSystemEventFactory(
        generator: UuidGenerator,
    ): MonitorLogEventFactory =
        DefaultMonitorLogEventFactory(generator)

    /**
     * Takes instances rather than providers, so building the dispatcher resolves both upload
     * handlers, both repositories and the network provider at that moment.
     */
    @Provides
    @Singleton
    public fun provideLogUploader(
        logWriter: LogWriter,
        uploadProxySpanPb: MonitorLogUploadHandler<ProxySpanPb>,
        uploadObservabilityData: MonitorLogUploadHandler<ObservabilityData>,
        onDiskMonitorLogRepository: OnDiskMonitorLogRepository,
        inMemoryMonitorLogRepository: InMemoryMonitorLogRepository,
        isNetworkAvailableProvider: IsNetworkAvailableProvider,
    ): MonitorLogDispatcher = DefaultMonitorLogDispatcher(
        logWriter,
        uploadProxySpanPb,
        uploadObservabilityData,
        onDiskMonitorLogRepository,
        inMemoryMonitorLogRepository,
        isNetworkAvailableProvider,
    )

    /**
     * Dagger's Lazy is adapted into a Kotlin Lazy for the handler. SYNCHRONIZED mode means
     * concurrent first callers resolve the API once and all see the same value.
     */
    @Provides
    @Singleton
    public fun provideLogUploadObservabilityData(
        api: Lazy<KmpClientLoggerApi>,
        logWriter: LogWriter,
    ): MonitorLogUploadHandler<ObservabilityData> =
        // The API is only resolved on first use
        DefaultLogUploadObservabilityData(lazy(LazyThreadSafetyMode.SYNCHRONIZED) { api.get() }, logWriter)

    @Provides
    @Singleton
    public fun provideLogUploadProxySpanPb(
        api: Lazy<KmpClientLoggerApi>,
        logWriter: LogWriter,
    ): MonitorLogUploadHandler<ProxySpanPb> =
        // The API is only resolved on first use
        DefaultLogUploadProxySpanPb(lazy(LazyThreadSafetyMode.SYNCHRONIZED) { api.get() }, logWriter)

    @MonitorLogs
    @Provides
    @Singleton
    public fun provideMonitorLogScope(
        @IO ioDispatcher: CoroutineDispatcher,
    ): CoroutineScope = MonitorLogSystemCoroutineScopeFactory.createMonitorLogSystemCoroutineScope(
        ioDispatcher,
    )

    /**
     * Default implementations
     */
    @Module
    public object Default {
        // Default and NoOp bind the same two types, so a component includes exactly one of them;
        // including both is a duplicate-binding error in Dagger. The factory is an object, so this
        // returns one instance even without @Singleton.
        @Provides
        public fun provideMonitorLogSystemFactory(): MonitorLogSystemFactory =
            DefaultMonitorLogSystemFactory

        // Receives a Provider, so ReaderFeatureFlags is not resolved when this repository is
        // constructed.
        @Provides
        @Singleton
        public fun provideMonitorLogSystemFeatureFlagRepository(
            readerFeatureFlags: Provider<ReaderFeatureFlags>,
        ): MonitorLogSystemFeatureFlagRepository = DefaultMonitorLogsystemFeatureFlagRepository(readerFeatureFlags)
    }

    /**
     * No-op implementation options
     */
    @Module
    public object NoOp {
        /**
         * Swaps in the no-op factory and flag repository, while the rest of this module's bindings
         * are still provided.
         */
        @Provides
        public fun provideMonitorLogSystemFactory(): MonitorLogSystemFactory =
            NoopMonitorLogSystemFactory

        @Provides
        @Singleton
        public fun provideMonitorLogSystemFeatureFlagRepository(): MonitorLogSystemFeatureFlagRepository =
            NoopMonitorLogsystemFeatureFlagRepository
    }

    @Module
    public abstract class OptionalBindings {
        @BindsOptionalOf
        @FwsimMonitorLogSystemUploadInterval
        public abstract fun bindMonitorLogsUploadIntervalOverride(): Long
    }
}
