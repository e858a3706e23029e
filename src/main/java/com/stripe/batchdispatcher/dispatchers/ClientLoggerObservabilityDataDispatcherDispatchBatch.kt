/*
 * Uploads a batch of observability data to the ClientLogger endpoint with a monitoring token. It
 * follows the same sequence as the log event dispatcher, but the logging framework comes from the
 * receiver's loggingFramework property instead of a fixed value. The encoded request size is used
 * only for reporting. With no network, the token is closed as NetworkUnavailable and a NO_NETWORK
 * retry is returned. Otherwise the response's outcome and error details are recorded before the
 * response is converted into the dispatcher result.
 */
package com.stripe.batchdispatcher.dispatchers

import com.stripe.batchdispatcher.Dispatcher
import com.stripe.crpcclient.CrpcResponse.Companion.getErrorMessage
import com.stripe.crpcclient.CrpcResponse.Companion.getStatusCode
import com.stripe.crpcclient.CrpcResponse.Companion.getThrowable
import com.stripe.crpcclient.CrpcResponse.Companion.toOutcome
import com.stripe.loggingmodels.Outcome
import com.stripe.monitorlogsystem.BatchedLogRpcEndpoint
import com.stripe.monitorlogsystem.BatchedLogUploadSize
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.proto.terminal.clientlogger.pub.api.ReportObservabilityDataRequest
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData

public suspend fun ClientLoggerObservabilityDataDispatcher.dispatchBatch(batch: List<ObservabilityData>): Dispatcher.Result {
  val request = ReportObservabilityDataRequest(batch)
  val size = BatchedLogUploadSize.fromBytes(
    ReportObservabilityDataRequest.ADAPTER.encodedSize(request).toLong() // only used for logging
  )

  val token = monitorLogSystem.onLogUploadStart(
    framework = loggingFramework,
    protobuf = ProtobufType.OBSERVABILITY_DATA,
    rpcEndpoint = BatchedLogRpcEndpoint.CLIENTLOGGER_REPORT_OBSERVABILITY_DATA,
    uploadSize = size,
  )

  // If no network, leave batch in queue and retry later
  if (!isNetworkAvailableProvider.isNetworkAvailable()) {
    // Closing the token before returning keeps start and completion events paired when the upload
    // is skipped.
    monitorLogSystem.onLogUploadComplete(Outcome.RpcTransportError.NetworkUnavailable, token)
    return Dispatcher.Result.Retry(Dispatcher.Result.RetryReason.NO_NETWORK)
  }

  // Send to server using KmpClientLoggerApi
  val kmpResponse = api.value.reportObservabilityData(request)

  // Error message, stack trace and HTTP status are taken from the response and attached to the
  // same token.
  monitorLogSystem.onLogUploadComplete(
    outcome = kmpResponse.toOutcome(),
    token = token,
    message = kmpResponse.getErrorMessage(),
    debugMessage = kmpResponse.getThrowable()?.stackTraceToString(),
    httpStatusCode = kmpResponse.getStatusCode(),
  )

  return kmpResponse.toResult()
}
