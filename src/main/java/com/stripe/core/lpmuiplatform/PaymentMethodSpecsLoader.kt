/*
 * Reads a PaymentMethodSpecs protobuf message from a content provider URI through the shared proto
 * loader base class. It forwards its URI, scope, IO context, resolver and logger to that base
 * class unchanged. It sets the base class's flags so that empty bytes are not treated as null and
 * a missing file is logged as an error. Its own work is the decode step.
 */
package com.stripe.core.lpmuiplatform

import android.content.ContentResolver
import android.net.Uri
import com.stripe.core.contentprovider.AbstractProtoContentProviderLoader
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpecs
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Empty bytes are not read as null, and a missing file is logged as an error.
 */
class PaymentMethodSpecsLoader(
    uri: Uri,
    appScope: CoroutineScope,
    io: CoroutineContext,
    contentResolver: ContentResolver,
    logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
) : AbstractProtoContentProviderLoader<PaymentMethodSpecs>(
    uri = uri,
    appScope = appScope,
    io = io,
    contentResolver = contentResolver,
    logger = logger,
    treatEmptyBytesAsNull = false,
    logFileNotFoundAsError = true
) {
    /**
     * Parses the stream as a single PaymentMethodSpecs message with the message's generated
     * adapter.
     */
    override fun decode(inputStream: InputStream): PaymentMethodSpecs {
        return PaymentMethodSpecs.ADAPTER.decode(inputStream)
    }
}
