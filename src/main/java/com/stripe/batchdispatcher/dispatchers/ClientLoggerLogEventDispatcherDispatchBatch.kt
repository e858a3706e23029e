/*
 * Sends a batch of log events to the ClientLogger endpoint and reports the upload to the
 * monitoring system. It wraps the batch in one request, measures the request's encoded size, and
 * opens a monitoring token before doing anything else. If the network is down, it closes the token
 * as NetworkUnavailable and returns a NO_NETWORK retry without calling the API. Otherwise it sends
 * the request, records the response's outcome, message, stack trace and status code against the
 * token, and converts the response into the dispatcher result.
 */
package com.stripe.batchdispatcher.dispatchers

import com.stripe.batchdispatcher.Dispatcher
import com.stripe.crpcclient.CrpcResponse.Companion.getErrorMessage
import com.stripe.crpcclient.CrpcResponse.Companion.getStatusCode
import com.stripe.crpcclient.CrpcResponse.Companion.getThrowable
import com.stripe.crpcclient.CrpcResponse.Companion.toOutcome
import com.stripe.crpcclient.api.KmpClientLoggerApi
import com.stripe.loggingmodels.Outcome
import com.stripe.monitorlogsystem.BatchedLogRpcEndpoint
import com.stripe.monitorlogsystem.BatchedLogUploadSize
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.proto.terminal.clientlogger.pub.api.LogEvent
import com.stripe.proto.terminal.clientlogger.pub.api.ReportLogEventsRequest

/**
 * Dispatches log events via [KmpClientLoggerApi] to the ClientLogger endpoint.
 */
public suspend fun ClientLoggerLogEventDispatcher.dispatchBatch(batch: List<LogEvent>): Dispatcher.Result {
  val request = ReportLogEventsRequest(batch)
  val size = BatchedLogUploadSize.fromBytes(
    ReportLogEventsRequest.ADAPTER.encodedSize(request).toLong()  // only used for logging
  )
  // The token returned here must be passed to onLogUploadComplete on both return paths so the
  // start and end of the upload are paired.
  val token = monitorLogSystem.onLogUploadStart(
    framework = LoggingFramework.SQLITE_KMP,
    protobuf = ProtobufType.LOG_EVENT,
    rpcEndpoint = BatchedLogRpcEndpoint.CLIENTLOGGER_REPORT_LOG_EVENTS,
    uploadSize = size
  )

  // If no network, leave batch in queue and retry later
  if (!isNetworkAvailableProvider.isNetworkAvailable()) {
    // The token is closed before the early return, so a skipped upload is still recorded.
    monitorLogSystem.onLogUploadComplete(Outcome.RpcTransportError.NetworkUnavailable, token)
    return Dispatcher.Result.Retry(Dispatcher.Result.RetryReason.NO_NETWORK)
  }

  // Send to server using KmpClientLoggerApi
  val kmpResponse = api.value.reportLogEvents(request)

  // The outcome is logged before the result is returned. The stack trace is included only when the
  // response carries a throwable.
  monitorLogSystem.onLogUploadComplete(
    outcome = kmpResponse.toOutcome(),
    token = token,
    message = kmpResponse.getErrorMessage(),
    debugMessage = kmpResponse.getThrowable()?.stackTraceToString(),
    httpStatusCode = kmpResponse.getStatusCode()
  )

  return kmpResponse.toResult()
}
