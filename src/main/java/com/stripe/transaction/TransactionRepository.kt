/*
 * Declares the shared, mutable store for one transaction: the payment being collected, amounts
 * such as tip and donation, the remote POS device and its SDK versions, DCC and refund state, and
 * the cancelable operation now running. Callers read and write its properties across the steps of
 * a transaction and use the clear methods to drop parts of that context, or clearAll to drop all
 * of it. Card slot status and a transaction state summary are published as StateFlows and changed
 * only through updateCardStatus and updateState.
 */
package com.stripe.transaction

import com.stripe.currency.Amount
import com.stripe.hardware.installments.InstallmentPlan
import com.stripe.hardware.paymentcollection.ContactCardSlotState
import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb
import com.stripe.restclient.CoreTransactionRepository
import com.stripe.restclient.IntegrationType
import com.stripe.restclient.TransactionOpType
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.models.AllowRedisplay
import com.stripe.stripeterminal.external.models.PaymentMethodType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

/**
 * A repository containing the current state of a transaction and config
 * to be used during a transaction.
 */
internal interface TransactionRepository : CoreTransactionRepository {
    var transactionOperationType: TransactionOperationType
    var collectiblePayment: CollectiblePayment?

    fun getRequestId(opType: TransactionOpType): String?

    fun clearTransactionContext()
    fun clearFormsContext()
    fun clearDccContext()
    fun clearRemotePosInfo()
    var nonCardPaymentMethodType: PaymentMethodType?
    var interstitialJob: Job?
    var stripeVersion: String?
    var remotePosDeviceInfo: DeviceInfo?
    var remotePosSdkVersionInfo: VersionInfoPb?
    var remotePosSecondarySdkVersionInfo: VersionInfoPb?
    val settings: Settings

    var localSessionToken: String?
    var devicePaymentCapability: PaymentCollectionDeviceCapability?

    var refundParams: ConfirmRefundParams?

    val isInValidTransaction: Boolean
    val isInTransaction: Boolean

    val paymentIntentId: String?
    val stripeAccountId: String?

    override var integrationType: IntegrationType?

    var amountTip: Amount?
    var amountDonation: Amount?
    var selectedInstallmentPlan: InstallmentPlan?

    var accountId: String?

    fun setPaymentIntentId(paymentIntentId: String, stripeAccountId: String?)

    var dynamicCurrencyConversionOfferPresented: Boolean
    /**
     * Nullable, unlike the offer flag, so it has a third value besides selected and not selected.
     */
    var dynamicCurrencyConversionSelected: Boolean?
    fun clearTipAmount()

    fun clearAll()

    val isInterstitialJobCancelable: Boolean

    fun cancelOperation(
        cancelableOperationContext: CancelableOperationContext,
        callback: Callback
    )

    var allowRedisplay: AllowRedisplay
    val cardStatusFlow: StateFlow<ContactCardSlotState?>
    val transactionStateSummaryFlow: StateFlow<TransactionStateSummary?>
    fun updateCardStatus(cardStatus: ContactCardSlotState)
    fun updateState(state: TransactionStateSummary?)

    /**
     * The Cancelable and its type are stored as a pair and read back through
     * cancelableOperationContext.
     */
    fun setCancelableOperationContext(cancelableOperation: Cancelable?, cancelableOperationType: CancelableOperationType)

    val cancelableOperationContext: CancelableOperationContext?

    val allowExtendedTransactions: Boolean
}
