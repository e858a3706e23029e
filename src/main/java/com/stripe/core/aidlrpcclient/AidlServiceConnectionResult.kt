/*
 * Models the outcome of binding to the AIDL service: not yet connected, connected with an AidlRpc
 * handle, bind failure, or timeout.
 */
package com.stripe.core.aidlrpcclient

import com.stripe.core.aidlrpc.AidlRpc

internal sealed interface AidlServiceConnectionResult {
    data object NotConnected : AidlServiceConnectionResult
    data class Connected(val aidlRpc: AidlRpc) : AidlServiceConnectionResult
    data object FailedToBind : AidlServiceConnectionResult
    data object Timeout : AidlServiceConnectionResult
}
