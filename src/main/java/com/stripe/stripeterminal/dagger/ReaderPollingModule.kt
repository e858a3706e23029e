/*
 * Builds the reader polling components. A singleton DefaultReaderInfoPoller runs on the IO
 * dispatcher, and a DefaultReaderPollingManager is built on top of that poller. The nested
 * Bindings module exposes both through their interfaces. The manager receives its battery, RSSI
 * and operation-executor dependencies as Dagger Lazy handles, so those are not created when the
 * manager itself is.
 */
package com.stripe.stripeterminal.dagger

import com.stripe.jvmcore.dagger.AppScope
import com.stripe.jvmcore.dagger.IO
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.polling.DefaultReaderInfoPoller
import com.stripe.stripeterminal.internal.common.polling.ReaderInfoPoller
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExecutor
import com.stripe.stripeterminal.internal.common.terminalsession.polling.DefaultReaderPollingManager
import com.stripe.stripeterminal.internal.common.terminalsession.polling.ReaderBatteryInfoOperationFactory
import com.stripe.stripeterminal.internal.common.terminalsession.polling.ReaderPollingManager
import com.stripe.stripeterminal.internal.common.terminalsession.polling.ReaderRssiInfoOperationFactory
import com.stripe.time.Clock
import dagger.Binds
import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Module(
    includes = [
        ReaderPollingModule.Bindings::class
    ]
)
internal object ReaderPollingModule {
    @Provides
    @Singleton
    fun provideDefaultReaderInfoPoller(
        @IO dispatcher: CoroutineDispatcher,
        clock: Clock,
        loggerFactory: LoggerFactory,
    ) = DefaultReaderInfoPoller(dispatcher, clock, loggerFactory)

    /**
     * Each Dagger Lazy is wrapped in a Kotlin lazy, so get() is first called when the manager
     * reads that property. This adapts them to the types the manager's constructor takes. This
     * provider has no scope, so each injection builds a new manager, while the poller it receives
     * is the shared singleton.
     */
    @Provides
    fun provideDefaultReaderPollingManager(
        operationFactoryLazy: Lazy<ReaderBatteryInfoOperationFactory>,
        rssiOperationFactoryLazy: Lazy<ReaderRssiInfoOperationFactory>,
        terminalOperationExecutorLazy: Lazy<TerminalOperationExecutor>,
        readerInfoPoller: ReaderInfoPoller,
        statusManager: TerminalStatusManager,
        @AppScope scope: CoroutineScope,
    ) = DefaultReaderPollingManager(
        readerBatteryInfoOperationFactoryLazy = lazy { operationFactoryLazy.get() },
        readerRssiInfoOperationFactoryLazy = lazy { rssiOperationFactoryLazy.get() },
        terminalOperationExecutorLazy = lazy { terminalOperationExecutorLazy.get() },
        readerInfoPoller = readerInfoPoller,
        statusManager = statusManager,
        scope = scope,
    )

    /**
     * Binds maps each interface onto the concrete provider above, so an interface request has the
     * same scope as that provider.
     */
    @Module
    internal interface Bindings {
        @Binds
        fun bindReaderInfoPoller(impl: DefaultReaderInfoPoller): ReaderInfoPoller

        @Binds
        fun bindReaderPollingManager(impl: DefaultReaderPollingManager): ReaderPollingManager
    }
}
