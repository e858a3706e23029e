package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.proto.api.sdk.CreateRefundResponse
import com.stripe.proto.model.rest.ErrorResponse
import com.stripe.proto.model.rest.ErrorWrapper
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.proto.ProtoConverter

internal object CreateRefundResponseExtensions {

    /**
     * Convert a [CreateRefundResponse] to useful data.
     *
     * The response can take several different shapes - either it's an error, or we got a refund
     * back. If we got a refund back, this will return a [CreateRefundResponseResult.Success].
     * This can still fail (if the status is `"failed"`). In that case, this will return a
     * [CreateRefundResponseResult.Error].
     *
     * @return a [CreateRefundResponseResult] if the refund was successful, or failed either with
     * an error response or with a failed Refund status
     */
    fun CreateRefundResponse.toResult(): CreateRefundResponseResult {
        // Copied to a local so the smart cast to non-null holds across the branches below.
        val refund = this.refund
        // A present refund takes priority; decline_response and error are read only when refund is
        // null.
        return if (refund != null) {
                // A returned refund can still be a failure, so the status is checked before
                // treating it as success.
                if (refund.status == "failed") {
                    // The failed refund is wrapped as a decline response; an empty or missing
                    // failure_reason falls back to "Refund failed", and the refund itself is
                    // attached to the error.
                    CreateRefundResponseResult.Error(
                        convertJackRabbitErrorToTerminalException(
                            ErrorWrapper(
                                error = ErrorResponse(
                                    message = refund.failure_reason?.takeIf { string ->
                                        string.isNotEmpty()
                                    } ?: "Refund failed",
                                    refund = refund
                                )
                            ),
                            null
                        )
                    )
                } else {
                    // Any status other than "failed", including pending ones, is reported as
                    // success.
                    CreateRefundResponseResult.Success(with(ProtoConverter) { refund.toSdkRefund() })
                }
            } else {
                // No refund means the server answered with a decline or an error; both are passed
                // on for conversion.
                CreateRefundResponseResult.Error(
                    convertJackRabbitErrorToTerminalException(
                        this.decline_response,
                        this.error
                    )
                )
            }
    }

    /**
     * Data class representation for the possible states of a CreateRefundResponse
     */
    internal sealed class CreateRefundResponseResult {
        /**
         * Holds the SDK-facing Refund, converted from the proto model.
         */
        data class Success(val refund: com.stripe.stripeterminal.external.models.Refund) : CreateRefundResponseResult()
        /**
         * Used both for server errors and for refunds returned with a failed status.
         */
        data class Error(val exception: TerminalException) : CreateRefundResponseResult()
    }
}
