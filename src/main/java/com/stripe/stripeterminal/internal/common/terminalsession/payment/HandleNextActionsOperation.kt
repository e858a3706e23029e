/*
 * Runs the QR-code next-action step of a non-card payment: it builds display data from the
 * PaymentIntent's next action and hands it to the adapter. Once the adapter signals that the code
 * is shown, it polls the backend on a background coroutine for the completed PaymentIntent. Two
 * health timers, one for the whole flow and one for polling, are ended by both success and
 * failure, which also end the payment flow and log QR events. A volatile failure flag and the
 * stored deferred stop an in-flight poll and keep onSuccess from firing after a failure.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.payment

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.loggingmodels.ComponentHealthMetricTimer
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.Qr
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.ErrorCallback
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.QrCodeDisplayData
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.api.ApiClient
import com.stripe.stripeterminal.internal.common.enum.AdapterType
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository
import com.stripe.stripeterminal.internal.common.terminalsession.CancelableOperation
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.stripeterminal.internal.common.terminalsession.lpmuiplatform.NextActionsImageProvider
import com.stripe.terminal.tokenrepositories.SessionTokenRepository
import com.stripe.transaction.CancelableOperationContext
import com.stripe.transaction.SettingsRepository
import com.stripe.transaction.TransactionRepository
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

internal class HandleNextActionsOperation(
  internal val paymentIntent: PaymentIntent,
  callback: PaymentIntentCallback,
  private val componentHealthLogger: ComponentHealthLogger,
  private val settingsRepository: SettingsRepository,
  private val statusManager: TerminalStatusManager,
  internal val transactionRepository: TransactionRepository,
  internal val nextActionsImageProvider: NextActionsImageProvider,
  internal val apiClient: ApiClient,
  internal val adapter: Adapter,
  internal val proxyResourceRepository: ProxyResourceRepository,
  private val backgroundScope: CoroutineScope,
  private val sessionTokenRepository: SessionTokenRepository,
  override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
  override val repository: TerminalSessionRepository,
  override val exceptionHandler: TerminalOperationExceptionHandler
) : CancelableOperation<PaymentIntentCallback>(callback) {
  /**
   * Set as soon as polling obtains the deferred; onFailure cancels it so a pending await ends with
   * CancellationException, which the polling block swallows.
   */
  @Volatile
  internal var deferredCompletedPi: Deferred<PaymentIntent>? = null

  /**
   * Written by onFailure and read by the polling coroutine on another thread, hence volatile; once
   * true, a late poll result is dropped instead of reported as success.
   */
  @Volatile
  private var failureReported: Boolean = false

  /**
   * Null until polling begins, so onFailure uses it to tell a failure while the QR code was
   * displayed from one during polling.
   */
  private var pollingStartTime: Long? = null
  private var pollingTimer: ComponentHealthMetricTimer? = null

  /**
   * Starts at construction, so it covers QR display and polling; a configured duration of 0 or
   * less falls back to the 45-second default, while 30000 gives 30 seconds.
   */
  private val componentHealthTimer = componentHealthLogger.startTimer(
    Qr::class.java,
    Qr.QR_HANDLE_PAYMENT_INTENT_NEXT_ACTION,
    expectedDuration = settingsRepository.lpmConfig.handle_next_action_expected_duration_ms
      .takeIf { it > 0 }?.toDuration(DurationUnit.MILLISECONDS)
      ?: DEFAULT_QR_HANDLE_NEXT_ACTION_EXPECTED_DURATION,
    null
  )

  private var flowStartTime: Long = System.currentTimeMillis()

  override val adapterType: AdapterType = adapter.adapterType()
  override val cancelableOperationContext: CancelableOperationContext? =
    transactionRepository.cancelableOperationContext

  override fun sdkRequest() = SdkRequest.handleNextActions()

  /**
   * A decline from the API ends the flow timer as a success, but the polling timer records it as
   * an unknown error.
   */
  override fun onFailure(e: TerminalException) {
    componentHealthTimer.end(
      when (e.errorCode) {
        TerminalErrorCode.CANCELED -> ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_CANCELLED
        TerminalErrorCode.DECLINED_BY_STRIPE_API -> ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS
        else -> ComponentHealthResultCodes.COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR
      }
    )
    // Stays null if the failure happens before polling starts, so no polling timer is ended.
    pollingTimer?.end(
      if (e.errorCode == TerminalErrorCode.CANCELED) {
        ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_CANCELLED
      } else {
        ComponentHealthResultCodes.COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR
      }
    )

    // QR code handling failure logging
    val paymentMethodType = transactionRepository.nonCardPaymentMethodType
    val stage = if (pollingStartTime != null) "polling" else "qr_display"
    if (e.errorCode == TerminalErrorCode.CANCELED) {
      this.logger.e(
        "qr_flow_user_cancelled",
        "stage" to stage,
        "payment_method_type" to paymentMethodType?.toString()
      )
    } else {
      this.logger.e(
        "qr_flow_failed",
        "payment_method_type" to paymentMethodType?.toString(),
        "stage" to stage,
        "error_code" to e.errorCode.name,
        "error_message" to e.errorMessage
      )
    }

    // The flag is set before cancelling the deferred, so a poll that stores its deferred after
    // this point sees the flag and cancels itself.
    failureReported = true
    deferredCompletedPi?.cancel()
    statusManager.endPaymentFlow()
    super.onFailure(e)
  }

  /**
   * Called from the polling coroutine with the completed PaymentIntent; QR completion events are
   * logged only when a non-card payment method type is known.
   */
  fun onSuccess(paymentIntent: PaymentIntent) {
    super.onSuccess(SdkResponse.success(paymentIntent))
    statusManager.endPaymentFlow()
    callback.onSuccess(paymentIntent)
    componentHealthTimer.end(ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS)
    pollingTimer?.end(ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS)

    // QR code flow completion logging
    val paymentMethodType = transactionRepository.nonCardPaymentMethodType
    if (paymentMethodType != null) {
      // Measured from construction, e.g. a start at 1000 ms and a finish at 61000 ms logs 60000.
      val totalDuration = System.currentTimeMillis() - flowStartTime
      this.logger.i(
        "qr_flow_completed",
        "payment_method_type" to paymentMethodType.toString(),
        "total_duration_ms" to totalDuration.toString()
      )

      pollingStartTime?.let { startTime ->
        val pollingDuration = System.currentTimeMillis() - startTime
        this.logger.i(
          "qr_flow_polling_completed",
          "payment_method_type" to paymentMethodType.toString(),
          "polling_duration_ms" to pollingDuration.toString()
        )
      }
    }
  }

  /**
   * The two error() checks throw IllegalStateException synchronously, before any coroutine is
   * launched, so runSuspendingApiRequest does not convert them.
   */
  override fun executeIfNotCanceled() {
    val nextAction = paymentIntent.nextAction
      ?: error("PaymentIntent must have a next action to handle next actions")
    val nonCardPaymentMethodType = transactionRepository.nonCardPaymentMethodType
      ?: error("transactionRepository must have a nonCardPaymentMethodType")

    // Routes background errors through this operation's onFailure, so timers, logging, the failure
    // flag and the payment flow are all handled in one place.
    val apiFailureCallback = object : ErrorCallback {
      override fun onFailure(e: TerminalException) {
        this@HandleNextActionsOperation.onFailure(e)
      }
    }

    // Inside this block an error() throws IllegalStateException, which is caught as a Throwable
    // and reported as UNEXPECTED_SDK_ERROR.
    runSuspendingApiRequest(apiFailureCallback, "Unknown error handling QR code next action") {
      val nonCardPaymentMethodTypeAndImageUrl = nextActionsImageProvider
        .getNonCardPaymentMethodTypeAndImageUrl(nextAction, nonCardPaymentMethodType)
        ?: error("Failed to extract non-card payment method type from PaymentIntent")
      val svgImageUrl = nextActionsImageProvider.getNonCardPaymentMethodSvgImageUrl(
        nextAction,
        nonCardPaymentMethodType
      )
      // Without an expiration from the next action, the QR code expires after 30 minutes
      val expirationTimeMillis =
        nextActionsImageProvider.getQrCodeExpirationMs(nextAction)
          ?: (System.currentTimeMillis() + 1_800_000)

      // The adapter receives three lambdas: one that downloads image assets through the API
      // client, one invoked once the code is displayed to begin polling, and one for display
      // failures.
      adapter.handleQrCodeNextAction(
        paymentIntent,
        QrCodeDisplayData(
          nonCardPaymentMethodType,
          nonCardPaymentMethodTypeAndImageUrl,
          svgImageUrl,
          expirationTimeMillis
        ),
        { imageUrl ->
          apiClient.downloadImageAsset(imageUrl)
        },
        {
          startPaymentPolling(apiFailureCallback)
        },
        {
          onFailure(it)
        }
      )
    }
  }

  /**
   * Records the polling start time and a separate polling health timer before launching the
   * backend wait.
   */
  internal fun startPaymentPolling(callback: ErrorCallback) {
    val paymentMethodType = transactionRepository.nonCardPaymentMethodType
    if (paymentMethodType != null) {
      this.logger.i(
        "qr_flow_polling_started",
        "payment_method_type" to paymentMethodType.toString()
      )
    }

    pollingStartTime = System.currentTimeMillis()

    // Uses the same expected-duration rule as the flow timer: configured milliseconds when
    // positive, else 45 seconds.
    pollingTimer = componentHealthLogger.startTimer(
      Qr::class.java,
      Qr.QR_CODE_DISPLAY,
      expectedDuration = settingsRepository.lpmConfig.handle_next_action_expected_duration_ms
        .takeIf { it > 0 }?.toDuration(DurationUnit.MILLISECONDS)
        ?: DEFAULT_QR_HANDLE_NEXT_ACTION_EXPECTED_DURATION,
      null
    )

    // Poll the backend for updates to the PaymentIntent's status
    runSuspendingApiRequest(callback, "Failure while polling PaymentIntent for action completion.") {
      // CancellationException is caught here so a cancelled poll does not reach
      // runSuspendingApiRequest, which would report a second failure as UNEXPECTED_SDK_ERROR.
      try {
        // A null id or client secret throws NullPointerException, which runSuspendingApiRequest
        // reports as UNEXPECTED_SDK_ERROR.
        proxyResourceRepository.awaitActionRequiredPaymentIntentCompletion(
          paymentIntentId = paymentIntent.id!!,
          accountId = transactionRepository.stripeAccountId,
          clientSecret = paymentIntent.clientSecret!!
        ).also {
          // Covers the race where onFailure ran before this deferred was stored; the immediate
          // cancel makes await throw rather than deliver a result.
          deferredCompletedPi = it
          if (failureReported) it.cancel()
        }.await().let { if (!failureReported) onSuccess(it) }
      } catch (e: CancellationException) {
        // Polling was canceled, nothing to report
      }
    }
  }

  /**
   * Stops collection in the adapter and the backend wait, then ends the payment flow; a
   * TerminalException from any of these is passed to onCancelFailure instead of propagating.
   */
  override fun startCancel(callback: Callback) {
    super.startCancel(callback)

    try {
      adapter.cancelCollectPaymentMethod()
      proxyResourceRepository.cancelPaymentIntentActionRequired()
      statusManager.endPaymentFlow()
    } catch (e: TerminalException) {
      onCancelFailure(e)
    }
  }

  /**
   * Launches the block on backgroundScope and returns at once; a TerminalException is forwarded as
   * is, and anything else is logged and wrapped as UNEXPECTED_SDK_ERROR.
   */
  private inline fun runSuspendingApiRequest(
    callback: ErrorCallback,
    errorMessage: String,
    crossinline block: suspend () -> Unit
  ) {
    backgroundScope.launch {
      try {
        block()
      } catch (e: TerminalException) {
        callback.onFailure(e)
      } catch (e: Throwable) {
        logger.e(errorMessage, e)
        callback.onFailure(
          TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, errorMessage, e)
        )
        // A coroutine cancellation is still reported to the callback but is rethrown so the
        // coroutine finishes as cancelled.
        if (e is CancellationException) throw e
      }
    }
  }

  internal companion object {
    /**
     * Used when the configured expected duration is not positive.
     */
    private val DEFAULT_QR_HANDLE_NEXT_ACTION_EXPECTED_DURATION: Duration =
      45.toDuration(DurationUnit.SECONDS)
  }
}
