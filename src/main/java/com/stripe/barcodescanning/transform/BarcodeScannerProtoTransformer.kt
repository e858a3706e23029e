/*
 * Converts between the Kotlin barcode-scanning models and the generated proto message types, in
 * both directions, without holding any state. The internal entry points wrap whole requests,
 * responses and scanner lists, and hand nested options, results, scanner info and enums to private
 * converters further down. withProtoTransform chains them: options become a request, a
 * caller-supplied block turns it into a response, and that response becomes a ScanResult. Proto
 * sentinel values such as the *_INVALID enum entries fold into fixed model defaults, so a
 * proto-to-model-to-proto round trip can change the data.
 */
package com.stripe.barcodescanning.transform

import com.stripe.barcodescanning.models.BarcodeFormat
import com.stripe.barcodescanning.models.ErrorCode
import com.stripe.barcodescanning.models.ScanOptions
import com.stripe.barcodescanning.models.ScanResult
import com.stripe.barcodescanning.models.ScannerInfo
import com.stripe.barcodescanning.models.ScannerLocation
import com.stripe.barcodescanning.models.ScannerType
import com.stripe.proto.api.sdk.DiscoverScannersResponse
import com.stripe.proto.api.sdk.ScanBarcodeRequest
import com.stripe.proto.api.sdk.ScanBarcodeResponse
import kotlin.time.Duration.Companion.milliseconds

/**
 * Wraps the converted options in a request; the request carries nothing beyond the options.
 */
internal fun ScanOptions.toProtoRequest(): ScanBarcodeRequest {
    return ScanBarcodeRequest(options = toProtoScanOptions())
}

/**
 * A response whose scan_result is null becomes a GENERIC_ERROR failure rather than an exception,
 * so callers always receive some ScanResult.
 */
internal fun ScanBarcodeResponse.toScanResult(): ScanResult {
    return (scan_result?.toScanResult())
        ?: ScanResult.Failure(
            errorCode = ErrorCode.GENERIC_ERROR,
            message = "No scan result in response",
        )
}

/**
 * Returns null only when the request has no options message; otherwise every field is carried over
 * by the private converter below.
 */
internal fun ScanBarcodeRequest.toScanOptions(): ScanOptions? {
    return options?.toScanOptions()
}

/**
 * Inverse of toScanResult on the response; the model result always becomes a populated scan_result
 * here.
 */
internal fun ScanResult.toProtoResponse(): ScanBarcodeResponse {
    return ScanBarcodeResponse(scan_result = toProtoScanResult())
}

/**
 * Keeps the proto list order and length, including duplicate scanners; an empty list gives an
 * empty list.
 */
internal fun DiscoverScannersResponse.toScannerInfoList(): List<ScannerInfo> {
    return scanners.map { it.toScannerInfo() }
}

/**
 * Order is kept one-to-one, so a list read back with toScannerInfoList pairs up by index.
 */
internal fun List<ScannerInfo>.toProtoDiscoverScannersResponse(): DiscoverScannersResponse {
    return DiscoverScannersResponse(scanners = map { it.toProtoScannerInfo() })
}

/**
 * Internal rather than private so callers can convert a single proto scanner as well as a list.
 * supported_formats is collapsed into a Set, so duplicates and their order are lost; e.g.
 * [QR_CODE, QR_CODE, EAN_8] becomes {QR_CODE, EAN_8}.
 */
internal fun com.stripe.proto.api.sdk.ScannerInfo.toScannerInfo(): ScannerInfo {
    return ScannerInfo(
        type = type.toScannerType(),
        location = location.toScannerLocation(),
        supportedFormats = supported_formats.map { it.toBarcodeFormat() }.toSet(),
        hasLight = has_light
    )
}

/**
 * inWholeMilliseconds truncates toward zero, so a timeout of 1.9 ms is sent as 1 and anything
 * below 1 ms is sent as 0.
 */
private fun ScanOptions.toProtoScanOptions(): com.stripe.proto.api.sdk.ScanOptions {
    return com.stripe.proto.api.sdk.ScanOptions(
        scanners = scanners.map { it.toProtoScannerInfo() },
        formats = formats.map { it.toProtoBarcodeFormat() },
        show_controls = showControls,
        enable_light = enableLight,
        timeout_ms = timeoutMs.inWholeMilliseconds
    )
}

/**
 * The proto formats list becomes a Set here, so the model cannot express repeated formats.
 * timeout_ms is read as a plain millisecond count, so 2500 becomes a Duration of 2.5 seconds.
 */
private fun com.stripe.proto.api.sdk.ScanOptions.toScanOptions(): ScanOptions {
    return ScanOptions(
        scanners = scanners.map { it.toScannerInfo() },
        formats = formats.map { it.toBarcodeFormat() }.toSet(),
        showControls = show_controls,
        enableLight = enable_light,
        timeoutMs = timeout_ms.milliseconds
    )
}

/**
 * Set iteration order decides the order of supported_formats in the proto list.
 */
private fun ScannerInfo.toProtoScannerInfo(): com.stripe.proto.api.sdk.ScannerInfo {
    return com.stripe.proto.api.sdk.ScannerInfo(
        type = type.toProtoScannerType(),
        location = location.toProtoScannerLocation(),
        supported_formats = supportedFormats.map { it.toProtoBarcodeFormat() },
        has_light = hasLight
    )
}


/**
 * Exactly one outcome field is expected to be set. If several are present, the first non-null one
 * in this order wins: success, user_canceled, canceled, timeout, failure.
 */
private fun com.stripe.proto.api.sdk.ScanResult.toScanResult(): ScanResult {
    return when {
        // The preceding null check is what makes the !! dereferences below hold; reordering these
        // branches must keep each check next to its use.
        success != null -> ScanResult.Success(
            data = success!!.scan_data,
            format = success!!.format.toBarcodeFormat()
        )

        // The three marker outcomes carry no payload, so only the presence of the message matters.
        user_canceled != null -> ScanResult.UserCanceled
        canceled != null -> ScanResult.Canceled
        timeout != null -> ScanResult.Timeout
        // An unset or sentinel error code inside the failure still maps, through toErrorCode, to
        // GENERIC_ERROR.
        failure != null -> ScanResult.Failure(
            errorCode = failure!!.error_code.toErrorCode(),
            message = failure!!.message
        )

        else -> ScanResult.Failure(
            errorCode = ErrorCode.GENERIC_ERROR,
            message = "Unknown scan result type"
        )
    }
}

/**
 * The when is exhaustive over the sealed result type, so a new ScanResult subtype will not compile
 * until it gets a branch here. Exactly one oneof-style field is set in each output.
 */
private fun ScanResult.toProtoScanResult(): com.stripe.proto.api.sdk.ScanResult {
    return when (this) {
        is ScanResult.Success -> com.stripe.proto.api.sdk.ScanResult(
            success = com.stripe.proto.api.sdk.ScanResult.Success(
                scan_data = data,
                format = format.toProtoBarcodeFormat()
            )
        )

        is ScanResult.UserCanceled -> com.stripe.proto.api.sdk.ScanResult(
            user_canceled = com.stripe.proto.api.sdk.ScanResult.UserCanceled()
        )

        is ScanResult.Canceled -> com.stripe.proto.api.sdk.ScanResult(
            canceled = com.stripe.proto.api.sdk.ScanResult.Canceled()
        )

        is ScanResult.Timeout -> com.stripe.proto.api.sdk.ScanResult(
            timeout = com.stripe.proto.api.sdk.ScanResult.Timeout()
        )

        is ScanResult.Failure -> com.stripe.proto.api.sdk.ScanResult(
            failure = com.stripe.proto.api.sdk.ScanResult.Failure(
                error_code = errorCode.toProtoErrorCode(),
                message = message
            )
        )
    }
}

/**
 * Used as an expression, this when must list every enum entry, so adding a model scanner type
 * forces a matching proto mapping here.
 */
private fun ScannerType.toProtoScannerType(): com.stripe.proto.api.sdk.ScannerType {
    return when (this) {
        ScannerType.CAMERA -> com.stripe.proto.api.sdk.ScannerType.CAMERA
    }
}

/**
 * Each proto entry must also be covered, including the sentinel value.
 */
private fun com.stripe.proto.api.sdk.ScannerType.toScannerType(): ScannerType {
    return when (this) {
        com.stripe.proto.api.sdk.ScannerType.CAMERA -> ScannerType.CAMERA
        // The sentinel value is treated as a camera, so unset input is indistinguishable from
        // CAMERA once converted.
        com.stripe.proto.api.sdk.ScannerType.SCANNER_TYPE_INVALID -> ScannerType.CAMERA
    }
}

/**
 * One-to-one mapping; the model enum has no invalid entry, so it never produces
 * SCANNER_LOCATION_INVALID.
 */
private fun ScannerLocation.toProtoScannerLocation(): com.stripe.proto.api.sdk.ScannerLocation {
    return when (this) {
        ScannerLocation.BOTTOM -> com.stripe.proto.api.sdk.ScannerLocation.BOTTOM
        ScannerLocation.FRONT -> com.stripe.proto.api.sdk.ScannerLocation.FRONT
        ScannerLocation.REAR -> com.stripe.proto.api.sdk.ScannerLocation.REAR
        ScannerLocation.TOP -> com.stripe.proto.api.sdk.ScannerLocation.TOP
    }
}

private fun com.stripe.proto.api.sdk.ScannerLocation.toScannerLocation(): ScannerLocation {
    return when (this) {
        com.stripe.proto.api.sdk.ScannerLocation.BOTTOM -> ScannerLocation.BOTTOM
        com.stripe.proto.api.sdk.ScannerLocation.FRONT -> ScannerLocation.FRONT
        com.stripe.proto.api.sdk.ScannerLocation.REAR -> ScannerLocation.REAR
        com.stripe.proto.api.sdk.ScannerLocation.TOP -> ScannerLocation.TOP
        // An unset location is read back as REAR, so converting it and sending it out again yields
        // REAR, not the sentinel.
        com.stripe.proto.api.sdk.ScannerLocation.SCANNER_LOCATION_INVALID -> ScannerLocation.REAR // Default fallback
    }
}

/**
 * Straight one-to-one mapping, ALL_FORMATS included; there is no model value that produces
 * BARCODE_FORMAT_INVALID.
 */
private fun BarcodeFormat.toProtoBarcodeFormat(): com.stripe.proto.api.sdk.BarcodeFormat {
    return when (this) {
        BarcodeFormat.ALL_FORMATS -> com.stripe.proto.api.sdk.BarcodeFormat.ALL_FORMATS
        BarcodeFormat.CODE_39 -> com.stripe.proto.api.sdk.BarcodeFormat.CODE_39
        BarcodeFormat.CODE_93 -> com.stripe.proto.api.sdk.BarcodeFormat.CODE_93
        BarcodeFormat.CODE_128 -> com.stripe.proto.api.sdk.BarcodeFormat.CODE_128
        BarcodeFormat.CODABAR -> com.stripe.proto.api.sdk.BarcodeFormat.CODABAR
        BarcodeFormat.DATA_MATRIX -> com.stripe.proto.api.sdk.BarcodeFormat.DATA_MATRIX
        BarcodeFormat.EAN_8 -> com.stripe.proto.api.sdk.BarcodeFormat.EAN_8
        BarcodeFormat.EAN_13 -> com.stripe.proto.api.sdk.BarcodeFormat.EAN_13
        BarcodeFormat.ITF -> com.stripe.proto.api.sdk.BarcodeFormat.ITF
        BarcodeFormat.QR_CODE -> com.stripe.proto.api.sdk.BarcodeFormat.QR_CODE
        BarcodeFormat.UPC_A -> com.stripe.proto.api.sdk.BarcodeFormat.UPC_A
        BarcodeFormat.UPC_E -> com.stripe.proto.api.sdk.BarcodeFormat.UPC_E
        BarcodeFormat.PDF_417 -> com.stripe.proto.api.sdk.BarcodeFormat.PDF_417
        BarcodeFormat.AZTEC -> com.stripe.proto.api.sdk.BarcodeFormat.AZTEC
    }
}

/**
 * Mirror of the mapping above, plus the proto sentinel.
 */
private fun com.stripe.proto.api.sdk.BarcodeFormat.toBarcodeFormat(): BarcodeFormat {
    return when (this) {
        com.stripe.proto.api.sdk.BarcodeFormat.ALL_FORMATS -> BarcodeFormat.ALL_FORMATS
        com.stripe.proto.api.sdk.BarcodeFormat.CODE_39 -> BarcodeFormat.CODE_39
        com.stripe.proto.api.sdk.BarcodeFormat.CODE_93 -> BarcodeFormat.CODE_93
        com.stripe.proto.api.sdk.BarcodeFormat.CODE_128 -> BarcodeFormat.CODE_128
        com.stripe.proto.api.sdk.BarcodeFormat.CODABAR -> BarcodeFormat.CODABAR
        com.stripe.proto.api.sdk.BarcodeFormat.DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
        com.stripe.proto.api.sdk.BarcodeFormat.EAN_8 -> BarcodeFormat.EAN_8
        com.stripe.proto.api.sdk.BarcodeFormat.EAN_13 -> BarcodeFormat.EAN_13
        com.stripe.proto.api.sdk.BarcodeFormat.ITF -> BarcodeFormat.ITF
        com.stripe.proto.api.sdk.BarcodeFormat.QR_CODE -> BarcodeFormat.QR_CODE
        com.stripe.proto.api.sdk.BarcodeFormat.UPC_A -> BarcodeFormat.UPC_A
        com.stripe.proto.api.sdk.BarcodeFormat.UPC_E -> BarcodeFormat.UPC_E
        com.stripe.proto.api.sdk.BarcodeFormat.PDF_417 -> BarcodeFormat.PDF_417
        com.stripe.proto.api.sdk.BarcodeFormat.AZTEC -> BarcodeFormat.AZTEC
        // An unset format widens to ALL_FORMATS, so a success result or option carrying the
        // sentinel is treated as "any format".
        com.stripe.proto.api.sdk.BarcodeFormat.BARCODE_FORMAT_INVALID -> BarcodeFormat.ALL_FORMATS
    }
}

/**
 * Reads proto error codes into the model enum; every named code keeps its meaning.
 */
private fun com.stripe.proto.api.sdk.ScanResult.ErrorCode.toErrorCode(): ErrorCode {
    return when (this) {
        com.stripe.proto.api.sdk.ScanResult.ErrorCode.INVALID_REQUEST -> ErrorCode.INVALID_REQUEST
        com.stripe.proto.api.sdk.ScanResult.ErrorCode.GENERIC_ERROR -> ErrorCode.GENERIC_ERROR
        com.stripe.proto.api.sdk.ScanResult.ErrorCode.SCANNER_UNAVAILABLE -> ErrorCode.SCANNER_UNAVAILABLE
        com.stripe.proto.api.sdk.ScanResult.ErrorCode.SCANNER_NOT_FOUND -> ErrorCode.SCANNER_NOT_FOUND
        com.stripe.proto.api.sdk.ScanResult.ErrorCode.UNSUPPORTED_DEVICE -> ErrorCode.UNSUPPORTED_DEVICE
        // The sentinel code collapses into GENERIC_ERROR, matching the fallback used for a missing
        // scan result.
        com.stripe.proto.api.sdk.ScanResult.ErrorCode.ERROR_CODE_INVALID -> ErrorCode.GENERIC_ERROR
    }
}

/**
 * The model enum has no invalid entry, so ERROR_CODE_INVALID is never emitted.
 */
private fun ErrorCode.toProtoErrorCode(): com.stripe.proto.api.sdk.ScanResult.ErrorCode {
    return when (this) {
        ErrorCode.INVALID_REQUEST -> com.stripe.proto.api.sdk.ScanResult.ErrorCode.INVALID_REQUEST
        ErrorCode.GENERIC_ERROR -> com.stripe.proto.api.sdk.ScanResult.ErrorCode.GENERIC_ERROR
        ErrorCode.SCANNER_UNAVAILABLE -> com.stripe.proto.api.sdk.ScanResult.ErrorCode.SCANNER_UNAVAILABLE
        ErrorCode.SCANNER_NOT_FOUND -> com.stripe.proto.api.sdk.ScanResult.ErrorCode.SCANNER_NOT_FOUND
        ErrorCode.UNSUPPORTED_DEVICE -> com.stripe.proto.api.sdk.ScanResult.ErrorCode.UNSUPPORTED_DEVICE
    }
}

/**
 * Higher-order function that handles the complete proto transformation flow.
 * Transforms ScanOptions to ScanBarcodeRequest, invokes the provided function, and transforms the result back.
 */
internal fun withProtoTransform(
    scanOptions: ScanOptions,
    block: (ScanBarcodeRequest) -> ScanBarcodeResponse
): ScanResult {
    val request = scanOptions.toProtoRequest()
    // The block is called exactly once and synchronously; any exception it throws propagates
    // unchanged, and response conversion only runs after it returns.
    val response = block(request)
    return response.toScanResult()
}
