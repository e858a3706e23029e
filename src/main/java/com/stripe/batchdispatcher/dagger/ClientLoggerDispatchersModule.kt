/*
 * Provides three singleton dispatchers, one for each client-logger protobuf type: LogEvent,
 * ProxySpanPb and ProxyEventPb. All three providers take the same four dependencies and pass them
 * straight into the dispatcher constructors. The one change is that the injected Dagger Lazy API
 * is wrapped in a Kotlin lazy, so the API is obtained only when a dispatcher first reads it.
 */
package com.stripe.batchdispatcher.dagger

import com.stripe.batchdispatcher.Dispatcher
import com.stripe.batchdispatcher.dispatchers.ClientLoggerLogEventDispatcher
import com.stripe.batchdispatcher.dispatchers.ClientLoggerProxyEventPbDispatcher
import com.stripe.batchdispatcher.dispatchers.ClientLoggerProxySpanPbDispatcher
import com.stripe.crpcclient.api.KmpClientLoggerApi
import com.stripe.jvmcore.dagger.IO
import com.stripe.jvmcore.dagger.SqlDelight
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.proto.terminal.clientlogger.pub.api.LogEvent
import com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
internal class ClientLoggerDispatchersModule {

    /**
     * The SqlDelight qualifier means only injection points annotated with SqlDelight receive this
     * binding, and Singleton gives one shared instance per component.
     */
    @Provides
    @Singleton
    @SqlDelight
    fun provideLogEventDispatcher(
        api: Lazy<KmpClientLoggerApi>,
        @IO io: CoroutineDispatcher,
        isNetworkAvailableProvider: IsNetworkAvailableProvider,
        monitorLogSystem: MonitorLogSystem
    ): Dispatcher<LogEvent> {
        // SYNCHRONIZED makes concurrent first reads run the block once, so api.get() is called at
        // most once for this dispatcher.
        return ClientLoggerLogEventDispatcher(
            dispatcher = io,
            api = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { api.get() },
            isNetworkAvailableProvider = isNetworkAvailableProvider,
            monitorLogSystem = monitorLogSystem
        )
    }

    /**
     * Built the same way as the LogEvent provider, with the same qualifier and scope, but for
     * ProxySpanPb records.
     */
    @Provides
    @Singleton
    @SqlDelight
    fun provideProxySpanPbDispatcher(
        api: Lazy<KmpClientLoggerApi>,
        @IO io: CoroutineDispatcher,
        isNetworkAvailableProvider: IsNetworkAvailableProvider,
        monitorLogSystem: MonitorLogSystem
    ): Dispatcher<ProxySpanPb> {
        return ClientLoggerProxySpanPbDispatcher(
            dispatcher = io,
            api = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { api.get() },
            isNetworkAvailableProvider = isNetworkAvailableProvider,
            monitorLogSystem = monitorLogSystem
        )
    }

    /**
     * Built the same way as the LogEvent provider, with the same qualifier and scope, but for
     * ProxyEventPb records.
     */
    @Provides
    @Singleton
    @SqlDelight
    fun provideProxyEventPbDispatcher(
        api: Lazy<KmpClientLoggerApi>,
        @IO io: CoroutineDispatcher,
        isNetworkAvailableProvider: IsNetworkAvailableProvider,
        monitorLogSystem: MonitorLogSystem
    ): Dispatcher<ProxyEventPb> {
        return ClientLoggerProxyEventPbDispatcher(
            dispatcher = io,
            api = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { api.get() },
            isNetworkAvailableProvider = isNetworkAvailableProvider,
            monitorLogSystem = monitorLogSystem
        )
    }
}
