/*
 * Binds to a TTP service in this app's own package and turns protobuf requests into suspending
 * calls. makeRequest binds on demand, then suspends until a CoroutineRpcListener resumes it with
 * the RpcResponse, which is decoded with the caller's adapter or turned into an
 * IllegalStateException. Connection callbacks feed two shared flows: disconnect events, and update
 * requirements pushed by the service once onConnect registers the update listener. Client calls
 * that throw AidlRpcException report it to errorReporter and then rethrow it. disconnect sends
 * DISCONNECT_READER before unbinding.
 */
package com.stripe.cots.common

import android.content.Context
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.stripe.core.aidlrpc.AidlRpcException
import com.stripe.core.aidlrpc.AidlRpcListener
import com.stripe.core.aidlrpc.AidlRpcUpdateListener
import com.stripe.core.aidlrpcclient.AidlConnectionListener
import com.stripe.core.aidlrpcclient.AidlRpcClient
import com.stripe.core.aidlrpcclient.AidlServiceConnection
import com.stripe.cots.aidlservice.TtpDisconnectReaderRequest
import com.stripe.cots.aidlservice.TtpDisconnectReaderResponse
import com.stripe.cots.aidlservice.TtpUpdateRequirements
import com.stripe.crpcclient.CrpcRequestContextProvider
import com.stripe.crpcclient.CrpcResponse
import com.stripe.crpcclient.toResponseType
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.proto.net.rpc.base.RequestContext
import com.stripe.proto.net.rpc.base.RpcRequest
import com.stripe.proto.net.rpc.base.RpcResponse
import com.stripe.stripeterminal.internal.common.log.ErrorReporter
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

// This class represents a connection to the TtpService
class TtpConnectionManager(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val appScope: CoroutineScope,
    loggerFactory: LoggerFactory,
    connectionOwner: String,
    private val isSimulated: Boolean,
    private val errorReporter: ErrorReporter,
) {
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult> = loggerFactory.create("TtpConnectionManager")

    /**
     * Every request is sent with a new, empty RequestContext, so no caller-specific context
     * travels with it.
     */
    private val emptyRequestContextProvider = object : CrpcRequestContextProvider {
        override fun getRequestContext(): RequestContext = RequestContext()
    }
    private val aidlServiceConnection = AidlServiceConnection(
        aidlConnectionListener = object : AidlConnectionListener() {
            override fun onConnect() {
                // Registration runs on appScope, so a failed call is reported and rethrown inside
                // that coroutine and reaches appScope's exception handling, not the service
                // callback.
                appScope.launch {
                    try {
                        aidlClient.setUpdateListener("TTP_SERVICE", updateListener)
                    } catch (e: AidlRpcException) {
                        errorReporter.reportError(e)
                        throw e
                    }
                }
            }

            override fun onDisconnect(unexpected: Boolean) {
                // runBlocking holds the callback thread until emit returns; with no replay or
                // buffer, emit waits for every active collector, and with none the event is
                // dropped.
                runBlocking {
                    _disconnectFlow.emit(unexpected)
                }
            }
        },
        connectionOwner = connectionOwner,
        loggerFactory = loggerFactory,
    )
    /**
     * Built after aidlServiceConnection because it takes it; the connection's onConnect reads
     * aidlClient only when the callback runs.
     */
    private val aidlClient = AidlRpcClient(context, emptyRequestContextProvider, aidlServiceConnection, loggerFactory)

    private fun isConnected() = aidlServiceConnection.isServiceConnected

    private suspend fun bindIfNeeded() {
        if (!isConnected()) {
            // The bind runs on the injected dispatcher rather than the caller's thread, and
            // isSimulated picks which service class is bound.
            withContext(dispatcher) {
                try {
                    aidlClient.bindToService(
                        "",
                        context.packageName,
                        if (isSimulated) {
                            "com.stripe.cots.aidlservice.simulated.SimulatedTtpService"
                        } else {
                            "com.stripe.cots.aidlservice.TtpService"
                        },
                    )
                } catch (e: AidlRpcException) {
                    errorReporter.reportError(e)
                    throw e
                }
            }
        }
    }

    /**
     * Make a request to the TTP with protobuf encoded bytes.
     */
    suspend fun <Request : Message<Request, *>, Response : Message<Response, *>> makeRequest(
        method: TtpServiceRequestName,
        request: Request,
        responseAdapter: ProtoAdapter<Response>,
    ): Response {
        bindIfNeeded()

        // If the bind operation fails we throw an exception
        if (!isConnected()) {
            // A bind that returns without establishing the connection ends here rather than
            // sending a request.
            throw ReaderNotConnectedException()
        }

        // We use a suspendCoroutine to make a single call to make request
        // and have it asynchronously resume when the listener has been invoked.
        val response = suspendCoroutine<RpcResponse> { cont ->
            try {
                // An exception thrown here leaves the suspendCoroutine block, so the coroutine
                // fails with it instead of waiting for a listener that was never registered.
                aidlClient.makeRequest("TTP_SERVICE", method.name, request, CoroutineRpcListener(cont))
            } catch (e: AidlRpcException) {
                errorReporter.reportError(e)
                throw e
            }
        }.toResponseType(responseAdapter)
        // Both error kinds become IllegalStateException carrying code and message, e.g. an RPC
        // error with code 5 and message "x" reads "RPC Error: 5 'x'".
        return when (response) {
            is CrpcResponse.ApplicationError -> throw IllegalStateException("App Error: ${response.code} '${response.message}'")
            is CrpcResponse.RpcError -> throw IllegalStateException("RPC Error: ${response.code} '${response.message}'")
            is CrpcResponse.Success -> response.response
        }
    }

    @Throws(AidlRpcException::class)
    suspend fun disconnect() {
        // Nothing is sent when the service is not bound.
        if (!isConnected()) return
        makeRequest(
            TtpServiceRequestName.DISCONNECT_READER,
            TtpDisconnectReaderRequest(),
            TtpDisconnectReaderResponse.ADAPTER
        )
        // Unbinding happens only after DISCONNECT_READER succeeded; any error from makeRequest
        // throws first and leaves the binding in place.
        withAidlClient {
            it.unbindFromService()
        }
    }

    @Throws(AidlRpcException::class)
    private inline fun <T> withAidlClient(block: (AidlRpcClient) -> T): T {
        try {
            // Inline, so block runs in the caller's frame and its AidlRpcException is reported
            // once before propagating.
            return block(aidlClient)
        } catch (e: AidlRpcException) {
            errorReporter.reportError(e)
            throw e
        }
    }

    /**
     * No replay: collectors that start after a disconnect do not see it.
     */
    private val _disconnectFlow = MutableSharedFlow<Boolean>()
    val disconnectFlow: Flow<Boolean> = _disconnectFlow.asSharedFlow()

    private val _updateRequirementsFlow = MutableSharedFlow<TtpUpdateRequirements>()
    val updateRequirementsFlow: Flow<TtpUpdateRequirements> = _updateRequirementsFlow

    /**
     * Created on first use in onConnect; later reconnects register the same stub instance.
     */
    private val updateListener by lazy {
        object : AidlRpcUpdateListener.Stub() {
            // Updates from the service carry encoded TtpUpdateRequirements
            override fun onUpdate(request: RpcRequest) {
                appScope.launch {
                    // Each update is decoded and emitted in its own coroutine, so a decode failure
                    // surfaces in appScope, not in the service callback.
                    _updateRequirementsFlow.emit(TtpUpdateRequirements.ADAPTER.decode(request.content))
                }
            }
        }
    }

    private class CoroutineRpcListener(
        private val cont: Continuation<RpcResponse>
    ) : AidlRpcListener.Stub() {
        override fun onComplete(completeBytes: ByteArray) {
            // Resumes the makeRequest waiting on this continuation with the decoded response,
            // which may still hold an error for toResponseType to classify.
            cont.resume(RpcResponse.ADAPTER.decode(completeBytes))
        }
    }
}
