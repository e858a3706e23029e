package com.stripe.core.bbpos.hardware.debuglog

import com.stripe.core.bbpos.hardware.BBPOSLogHelper
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.logwriter.AndroidLog
import javax.inject.Inject
import javax.inject.Provider

/**
 * A handler for Bbpos Debug Logs.
 *
 * Logs received are uploaded through the logger when uploading generic debug logs
 * is allowed, and otherwise only written to the local Android log.
 */
class BbposDebugLogHandler @Inject internal constructor(
    loggerFactory: LoggerFactory,
    private val shouldUploadGenericDebugLog: @JvmSuppressWildcards Provider<Boolean>
) {
    /**
     * The logger is keyed to this class, so its messages are attributed to the handler.
     */
    private val logger = loggerFactory.create(BbposDebugLogHandler::class)

    /**
     * A null map is only warned about locally and never reaches the uploaded logger.
     */
    fun handle(debugLogMap: Map<String, Any>?) {
        if (debugLogMap == null) {
            AndroidLog.w(TAG, "BbposDebugLog: null")
            return
        }

        val bbposMessage = constructGenericDebugLogMessage(debugLogMap)

        // The provider is read on every call, so a change to the upload setting affects the next
        // message.
        if (shouldUploadGenericDebugLog.get()) {
            logger.d(bbposMessage)
        } else {
            AndroidLog.d(TAG, bbposMessage)
        }
    }

    /**
     * The result always starts with the prefix "BbposDebugLog: ".
     */
    fun constructGenericDebugLogMessage(debugLogMap: Map<String, Any>): String = buildString {
        append("BbposDebugLog: ")
        append(with(BBPOSLogHelper) { debugLogMap.toLogString() })
    }

    companion object {
        private const val TAG = "BbposDebugLogHandler"

        /**
         * Public marker text that matches the prefix used in built messages.
         */
        const val MESSAGE = "BbposDebugLog"
    }
}
