/*
 * Maps a CRPC response to an upload result: both error kinds become FAILURE and a success becomes
 * SUCCESS.
 */
package com.stripe.monitorlogsystem

import com.stripe.crpcclient.CrpcResponse

fun CrpcResponse<*>.toLogUploadResult(): MonitorLogUploadResult {
    return when (this) {
        is CrpcResponse.ApplicationError -> MonitorLogUploadResult.FAILURE
        is CrpcResponse.RpcError -> MonitorLogUploadResult.FAILURE
        is CrpcResponse.Success<*> -> MonitorLogUploadResult.SUCCESS
    }
}
