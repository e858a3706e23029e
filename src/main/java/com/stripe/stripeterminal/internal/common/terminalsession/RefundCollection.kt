/*
 * Exposes the refund parameters held by an object that collects a refund.
 */
package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.external.models.ProcessRefundParameters

internal interface RefundCollection {
    val refundParams: ProcessRefundParameters
}
