/*
 * Serves the spec for one payment method type by loading the full spec set on each call and
 * picking the first entry whose type equals the type's typeName. A null set, a null list or no
 * matching entry yields null.
 */
package com.stripe.core.lpmuiplatform

import com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpec
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.transaction.lpmuiplatform.PaymentMethodSpecsRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultPaymentMethodSpecsRepository @Inject constructor(
    private val paymentMethodSpecsLoader: PaymentMethodSpecsLoader
) : PaymentMethodSpecsRepository {
    override suspend fun load(paymentMethodType: PaymentMethodType): PaymentMethodSpec? {
        val specs = paymentMethodSpecsLoader.load()
        return specs?.payment_method_specs?.firstOrNull { it.type == paymentMethodType.typeName }
    }
}
