/*
 * Converts barcode scanner models between the public Stripe Terminal types and this module's own
 * types, in both directions. Scanner descriptions and scan options come in through toInternal.
 * Scanner descriptions and successful results go out through toPublic. Every other scan outcome
 * goes out as a TerminalException from toPublicException. Each enum conversion is a when
 * expression with no else branch, so the compiler requires a branch for every constant and a new
 * constant on either side fails to build until it is mapped. The class keeps no state, so its
 * methods can be called in any order.
 */
package com.stripe.barcodescanning.transform

import com.stripe.barcodescanning.models.ErrorCode
import com.stripe.barcodescanning.models.ScanOptions
import com.stripe.barcodescanning.models.ScanOrientation
import com.stripe.barcodescanning.models.ScanResult
import com.stripe.barcodescanning.models.ScannerInfo
import com.stripe.barcodescanning.models.ScannerLocation
import com.stripe.barcodescanning.models.ScannerType
import com.stripe.stripeterminal.external.models.BarcodeFormat
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.ScanOptions as StripeScanOptions
import com.stripe.stripeterminal.external.models.ScanResult as StripeScanResult
import com.stripe.stripeterminal.external.models.ScannerInfo as StripeScannerInfo
import com.stripe.stripeterminal.external.models.ScannerLocation as StripeScannerLocation
import com.stripe.stripeterminal.external.models.ScannerType as StripeScannerType

internal class DefaultBarcodeScannerModelTransformer : BarcodeScannerModelTransformer {
    /**
     * Builds the internal scanner description field by field. The mapped formats are collected
     * back into a set, and since the format mapping is one-to-one, a public set of three formats
     * yields an internal set of three.
     */
    override fun toInternal(scannerInfo: StripeScannerInfo): ScannerInfo {
        return ScannerInfo(
            type = toInternalScannerType(type = scannerInfo.type),
            location = toInternalScannerLocation(location = scannerInfo.location),
            supportedFormats = scannerInfo.supportedFormats.map {
                toInternalBarcodeFormat(format = it)
            }.toSet(),
            hasLight = scannerInfo.hasLight
        )
    }

    /**
     * Mirror of the inward conversion above, so converting a scanner in and back out gives an
     * equal set of type, location, formats and light flag.
     */
    override fun toPublic(scannerInfo: ScannerInfo): StripeScannerInfo {
        return StripeScannerInfo(
            type = toPublicScannerType(type = scannerInfo.type),
            location = toPublicScannerLocation(location = scannerInfo.location),
            supportedFormats = scannerInfo.supportedFormats.map {
                toPublicBarcodeFormat(format = it)
            }.toSet(),
            hasLight = scannerInfo.hasLight
        )
    }

    /**
     * Converts element by element, keeping list order. An empty list gives an empty list.
     */
    override fun toPublic(scannerInfos: List<ScannerInfo>): List<StripeScannerInfo> {
        return scannerInfos.map { toPublic(scannerInfo = it) }
    }

    /**
     * Every scanner listed in the options goes through the same single-scanner conversion used
     * above. Orientation is not read from the public options and is always set to AUTO. The
     * timeout is copied into timeoutMs with no unit conversion, so it must already be in the unit
     * timeoutMs expects.
     */
    override fun toInternal(scanOptions: StripeScanOptions): ScanOptions {
        return ScanOptions(
            scanners = scanOptions.scanners.map { toInternal(scannerInfo = it) },
            formats = scanOptions.formats.map { toInternalBarcodeFormat(format = it) }.toSet(),
            orientation = ScanOrientation.AUTO,
            showControls = scanOptions.showControls,
            enableLight = scanOptions.enableLight,
            timeoutMs = scanOptions.timeout
        )
    }

    /**
     * Accepts only a success, so callers must first check the result type, for instance by calling
     * toPublicException and proceeding here only when it returns null. The public result is built
     * positionally, with the scanned data first and then the format.
     */
    override fun toPublic(scanResult: ScanResult.Success): StripeScanResult {
        return StripeScanResult(
            scanResult.data,
            toPublicBarcodeFormat(format = scanResult.format)
        )
    }

    /**
     * Returns null only for a success, so a non-null return marks every other outcome. User and
     * programmatic cancellation both become CANCELED and differ only in their message. A failure
     * keeps its own message and has its code translated by toPublicErrorCode.
     */
    override fun toPublicException(scanResult: ScanResult): TerminalException? {
        return when (scanResult) {
            is ScanResult.Success -> null

            is ScanResult.UserCanceled -> TerminalException(
                errorCode = TerminalErrorCode.CANCELED,
                errorMessage = "Barcode scanning was cancelled by the user"
            )

            is ScanResult.Canceled -> TerminalException(
                errorCode = TerminalErrorCode.CANCELED,
                errorMessage = "Barcode scanning was cancelled programmatically"
            )

            is ScanResult.Timeout -> TerminalException(
                errorCode = TerminalErrorCode.REQUEST_TIMED_OUT,
                errorMessage = "Barcode scanning timed out"
            )

            is ScanResult.Failure -> TerminalException(
                errorCode = toPublicErrorCode(errorCode = scanResult.errorCode),
                errorMessage = scanResult.message
            )
        }
    }

    /**
     * Only CAMERA exists on this side, so this is a single-branch mapping.
     */
    private fun toInternalScannerType(type: StripeScannerType): ScannerType {
        return when (type) {
            StripeScannerType.CAMERA -> ScannerType.CAMERA
        }
    }

    private fun toPublicScannerType(type: ScannerType): StripeScannerType {
        return when (type) {
            ScannerType.CAMERA -> StripeScannerType.CAMERA
        }
    }

    /**
     * Maps each location to the constant of the same name. A front scanner stays FRONT rather than
     * being folded into another position.
     */
    private fun toInternalScannerLocation(location: StripeScannerLocation): ScannerLocation {
        return when (location) {
            StripeScannerLocation.TOP -> ScannerLocation.TOP
            StripeScannerLocation.BOTTOM -> ScannerLocation.BOTTOM
            StripeScannerLocation.FRONT -> ScannerLocation.FRONT
            StripeScannerLocation.REAR -> ScannerLocation.REAR
        }
    }

    private fun toPublicScannerLocation(location: ScannerLocation): StripeScannerLocation {
        return when (location) {
            ScannerLocation.TOP -> StripeScannerLocation.TOP
            ScannerLocation.BOTTOM -> StripeScannerLocation.BOTTOM
            ScannerLocation.FRONT -> StripeScannerLocation.FRONT
            ScannerLocation.REAR -> StripeScannerLocation.REAR
        }
    }

    /**
     * The internal format is written fully qualified because the plain name BarcodeFormat is bound
     * to the public import. ALL_FORMATS is carried across as its own constant rather than expanded
     * into the individual formats.
     */
    private fun toInternalBarcodeFormat(format: BarcodeFormat): com.stripe.barcodescanning.models.BarcodeFormat {
        return when (format) {
            BarcodeFormat.CODE_39 -> com.stripe.barcodescanning.models.BarcodeFormat.CODE_39
            BarcodeFormat.CODE_93 -> com.stripe.barcodescanning.models.BarcodeFormat.CODE_93
            BarcodeFormat.CODE_128 -> com.stripe.barcodescanning.models.BarcodeFormat.CODE_128
            BarcodeFormat.CODABAR -> com.stripe.barcodescanning.models.BarcodeFormat.CODABAR
            BarcodeFormat.DATA_MATRIX -> com.stripe.barcodescanning.models.BarcodeFormat.DATA_MATRIX
            BarcodeFormat.EAN_8 -> com.stripe.barcodescanning.models.BarcodeFormat.EAN_8
            BarcodeFormat.EAN_13 -> com.stripe.barcodescanning.models.BarcodeFormat.EAN_13
            BarcodeFormat.ITF -> com.stripe.barcodescanning.models.BarcodeFormat.ITF
            BarcodeFormat.QR_CODE -> com.stripe.barcodescanning.models.BarcodeFormat.QR_CODE
            BarcodeFormat.UPC_A -> com.stripe.barcodescanning.models.BarcodeFormat.UPC_A
            BarcodeFormat.UPC_E -> com.stripe.barcodescanning.models.BarcodeFormat.UPC_E
            BarcodeFormat.PDF_417 -> com.stripe.barcodescanning.models.BarcodeFormat.PDF_417
            BarcodeFormat.AZTEC -> com.stripe.barcodescanning.models.BarcodeFormat.AZTEC
            BarcodeFormat.ALL_FORMATS -> com.stripe.barcodescanning.models.BarcodeFormat.ALL_FORMATS
        }
    }

    /**
     * Inverse of toInternalBarcodeFormat, so a round trip returns the starting constant. For
     * example, public QR_CODE goes to internal QR_CODE and back to public QR_CODE.
     */
    private fun toPublicBarcodeFormat(format: com.stripe.barcodescanning.models.BarcodeFormat): BarcodeFormat {
        return when (format) {
            com.stripe.barcodescanning.models.BarcodeFormat.CODE_39 -> BarcodeFormat.CODE_39
            com.stripe.barcodescanning.models.BarcodeFormat.CODE_93 -> BarcodeFormat.CODE_93
            com.stripe.barcodescanning.models.BarcodeFormat.CODE_128 -> BarcodeFormat.CODE_128
            com.stripe.barcodescanning.models.BarcodeFormat.CODABAR -> BarcodeFormat.CODABAR
            com.stripe.barcodescanning.models.BarcodeFormat.DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
            com.stripe.barcodescanning.models.BarcodeFormat.EAN_8 -> BarcodeFormat.EAN_8
            com.stripe.barcodescanning.models.BarcodeFormat.EAN_13 -> BarcodeFormat.EAN_13
            com.stripe.barcodescanning.models.BarcodeFormat.ITF -> BarcodeFormat.ITF
            com.stripe.barcodescanning.models.BarcodeFormat.QR_CODE -> BarcodeFormat.QR_CODE
            com.stripe.barcodescanning.models.BarcodeFormat.UPC_A -> BarcodeFormat.UPC_A
            com.stripe.barcodescanning.models.BarcodeFormat.UPC_E -> BarcodeFormat.UPC_E
            com.stripe.barcodescanning.models.BarcodeFormat.PDF_417 -> BarcodeFormat.PDF_417
            com.stripe.barcodescanning.models.BarcodeFormat.AZTEC -> BarcodeFormat.AZTEC
            com.stripe.barcodescanning.models.BarcodeFormat.ALL_FORMATS -> BarcodeFormat.ALL_FORMATS
        }
    }

    /**
     * Unlike the format and location mappings, these codes are renamed rather than matched by
     * name. For example, GENERIC_ERROR becomes UNEXPECTED_SDK_ERROR and INVALID_REQUEST becomes
     * INVALID_REQUIRED_PARAMETER. The scanner-specific codes map to the BARCODE-prefixed Terminal
     * codes.
     */
    private fun toPublicErrorCode(errorCode: ErrorCode): TerminalErrorCode {
        return when (errorCode) {
            ErrorCode.INVALID_REQUEST -> TerminalErrorCode.INVALID_REQUIRED_PARAMETER
            ErrorCode.GENERIC_ERROR -> TerminalErrorCode.UNEXPECTED_SDK_ERROR
            ErrorCode.SCANNER_UNAVAILABLE -> TerminalErrorCode.BARCODE_SCANNER_UNAVAILABLE
            ErrorCode.SCANNER_NOT_FOUND -> TerminalErrorCode.BARCODE_REQUESTED_SCANNER_NOT_FOUND
            ErrorCode.UNSUPPORTED_DEVICE -> TerminalErrorCode.BARCODE_SCANNING_UNSUPPORTED_DEVICE
        }
    }
}
