/*
 * Converts the SDK's TtpAttestationError cases into the AIDL service's TtpAttestationError,
 * merging several cases into shared codes while passing message and detailedErrorCode through.
 */
package com.stripe.cots.common

/**
 * message defaults to the error's own message; callers may override both it and detailedErrorCode.
 */
fun TtpAttestationError.toProto(
    message: String = this.message,
    detailedErrorCode: String = "",
): com.stripe.cots.aidlservice.TtpAttestationError = com.stripe.cots.aidlservice.TtpAttestationError(
    code = when (this) {
        TtpAttestationError.ApiConnectionError -> com.stripe.cots.aidlservice.TtpAttestationError.Code.API_CONNECTION_ERROR
        TtpAttestationError.ApiResponseDecoding -> com.stripe.cots.aidlservice.TtpAttestationError.Code.API_RESPONSE_DECODING
        // Emulator and developer-options detection share DEVICE_TAMPERED with the tampering cases,
        // so the receiver can tell them apart only through message or detailedErrorCode.
        TtpAttestationError.EmulatorDetected -> com.stripe.cots.aidlservice.TtpAttestationError.Code.DEVICE_TAMPERED
        TtpAttestationError.DeveloperOptionsDetected -> com.stripe.cots.aidlservice.TtpAttestationError.Code.DEVICE_TAMPERED
        TtpAttestationError.ServerError,
        -> com.stripe.cots.aidlservice.TtpAttestationError.Code.SERVER_ERROR

        TtpAttestationError.DeviceTampered.GeneralViolationDetected,
        TtpAttestationError.DeviceTampered.RootingDetected,
        TtpAttestationError.DeviceTampered.PtraceDetected,
        TtpAttestationError.DeviceTampered.HookingDetected,
        TtpAttestationError.DeviceTampered.ClassTamperingDetected,
        -> com.stripe.cots.aidlservice.TtpAttestationError.Code.DEVICE_TAMPERED

        TtpAttestationError.SessionExpired,
        -> com.stripe.cots.aidlservice.TtpAttestationError.Code.SESSION_EXPIRED

        // Two unrelated cases share UNEXPECTED.
        TtpAttestationError.Unexpected,
        TtpAttestationError.MonitoringNotActive,
        -> com.stripe.cots.aidlservice.TtpAttestationError.Code.UNEXPECTED
    },
    message = message,
    detailedErrorCode = detailedErrorCode,
)
