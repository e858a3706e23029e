/*
 * Private suspend wrapper that calls TtpClient.updateReader and returns its
 * TtpUpdateReaderResponse unchanged.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.cots.aidlservice.TtpUpdateReaderResponse
import com.stripe.cots.common.TtpClient

private suspend fun TtpClient.onReaderActivatedUpdateResponse1(): TtpUpdateReaderResponse {
    return updateReader()
}
