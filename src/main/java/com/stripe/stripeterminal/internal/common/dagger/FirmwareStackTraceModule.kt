/*
 * Dagger module that wires the firmware hard fault and reset reason pipelines. Handlers,
 * repositories and observers are singletons per component, and the repositories and observers
 * share the app scoped coroutine scope. Each observer receives its matching repository, the
 * structured event logger and a supplier that looks up the active reader's serial number when
 * called. The stack trace observer also gets a clear handler built over the device controller
 * wrapper.
 */
package com.stripe.stripeterminal.internal.common.dagger

import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.firmware.resetreason.DefaultResetReasonHandler
import com.stripe.firmware.resetreason.DefaultResetReasonObserver
import com.stripe.firmware.resetreason.DefaultResetReasonRepository
import com.stripe.firmware.resetreason.ResetReasonHandler
import com.stripe.firmware.resetreason.ResetReasonObserver
import com.stripe.firmware.resetreason.ResetReasonRepository
import com.stripe.firmware.stacktrace.ClearStackTraceHandler
import com.stripe.firmware.stacktrace.DefaultFirmwareStackTraceObserver
import com.stripe.firmware.stacktrace.DefaultFirmwareStackTraceRepository
import com.stripe.firmware.stacktrace.DefaultHardFaultMessageHandler
import com.stripe.firmware.stacktrace.FirmwareStackTraceObserver
import com.stripe.firmware.stacktrace.FirmwareStackTraceRepository
import com.stripe.firmware.stacktrace.HardFaultMessageHandler
import com.stripe.jvmcore.dagger.AppScope
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.loggingmodels.StructuredEventLogger
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.deviceinfo.BbposClearStackTraceHandler

import dagger.Module
import dagger.Provides
import dagger.Reusable

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

@Module
internal object FirmwareStackTraceModule {
    /**
     * Gives the handler a logger tagged with the default implementation class.
     */
    @Provides
    @Singleton
    fun provideHardFaultMessageHandler(
        loggerFactory: LoggerFactory
    ): HardFaultMessageHandler = DefaultHardFaultMessageHandler(
        loggerFactory.create(DefaultHardFaultMessageHandler::class)
    )

    @Provides
    @Singleton
    fun provideResetReasonHandler(
        loggerFactory: LoggerFactory
    ): ResetReasonHandler = DefaultResetReasonHandler(
        loggerFactory.create(ResetReasonHandler::class)
    )

    /**
     * The repository receives the app scope, the same scope that the observer below is given.
     */
    @Provides
    @Singleton
    fun provideFirmwareStackTraceRepository(
        @AppScope scope: CoroutineScope
    ): FirmwareStackTraceRepository = DefaultFirmwareStackTraceRepository(scope)

    @Provides
    @Singleton
    fun provideResetReasonRepository(
        @AppScope scope: CoroutineScope
    ): ResetReasonRepository = DefaultResetReasonRepository(scope)

    /**
     * The serial supplier is evaluated at call time, so it reflects whichever reader is active
     * then and yields null when none is.
     */
    @Provides
    @Singleton
    fun provideFirmwareStackTraceObserver(
        @AppScope scope: CoroutineScope,
        firmwareStackTraceRepository: FirmwareStackTraceRepository,
        structuredEventLogger: StructuredEventLogger,
        terminalStatusManager: TerminalStatusManager,
        clearStackTraceHandler: ClearStackTraceHandler
    ): FirmwareStackTraceObserver = DefaultFirmwareStackTraceObserver(
        scope = scope,
        firmwareStackTraceRepository = firmwareStackTraceRepository,
        structuredEventLogger = structuredEventLogger,
        serialSupplier = {
            terminalStatusManager.activeReader
                ?.serialNumber
        },
        clearStackTraceHandler = clearStackTraceHandler
    )

    /**
     * Reusable lets Dagger cache this handler but, unlike the singletons here, allows more than
     * one instance; the handler is built over the device controller wrapper.
     */
    @Provides
    @Reusable
    fun provideClearStackTraceHandler(
        deviceInfoWrapper: DeviceControllerWrapper
    ): ClearStackTraceHandler = BbposClearStackTraceHandler(
        deviceInfoWrapper = deviceInfoWrapper
    )

    /**
     * Same wiring as the stack trace observer but without a clear handler, and it uses the same
     * active reader serial lookup.
     */
    @Provides
    @Singleton
    fun provideResetReasonObserver(
        @AppScope scope: CoroutineScope,
        resetReasonRepository: ResetReasonRepository,
        structuredEventLogger: StructuredEventLogger,
        terminalStatusManager: TerminalStatusManager
    ): ResetReasonObserver = DefaultResetReasonObserver(
        scope = scope,
        resetReasonRepository = resetReasonRepository,
        structuredEventLogger = structuredEventLogger,
        serialSupplier = {
            terminalStatusManager.activeReader
                ?.serialNumber
        }
    )
}
