/*
 * Supplies image URLs and QR expiry for non-card payment next actions. For the PNG image URL, it
 * first checks whether the settings list the payment method type as luxe-enabled. If so, it looks
 * up an intent path, first in the cached specs and then through the specs repository, and the
 * parser uses that path to pull the URL out of the next action. When the type is not luxe-enabled
 * or no path is found, the URL comes straight from the next action. The SVG URL and the QR expiry
 * are always read from the next action alone.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.lpmuiplatform

import com.stripe.stripeterminal.external.models.NextAction
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.transaction.LuxeIntentPathParser
import com.stripe.transaction.SettingsRepository
import com.stripe.transaction.lpmuiplatform.PaymentMethodSpecsRepository

internal class DefaultNextActionsImageProvider(
    private val settingsRepository: SettingsRepository,
    private val paymentMethodSpecsRepository: PaymentMethodSpecsRepository
) : NextActionsImageProvider {
    override suspend fun getNonCardPaymentMethodTypeAndImageUrl(
        nextAction: NextAction,
        paymentMethodType: PaymentMethodType
    ): String? {
        // For example, a luxe-enabled type with an intent path in its spec takes the parser
        // branch, while any other type takes the null branch.
        return when (val intentPath = maybeGetLuxeIntentPath(paymentMethodType)) {
            null -> nextAction.getNonCardPaymentMethodTypeAndImageUrl()
            else -> LuxeIntentPathParser.getImageUrlFromIntentPath(
                nextAction,
                intentPath
            )
        }
    }

    override suspend fun getNonCardPaymentMethodSvgImageUrl(
        nextAction: NextAction,
        paymentMethodType: PaymentMethodType
    ): String? {
        // Unlike the PNG lookup, this does not consult the settings or the payment method specs.
        return nextAction.getNonCardPaymentMethodSvgImageUrl()
    }

    override suspend fun getQrCodeExpirationMs(nextAction: NextAction): Long? =
        nextAction.getQrCodeExpirationMs()

    // Prefers the cached spec's intent path and falls back to loading the spec when none is found.
    private suspend fun maybeGetLuxeIntentPath(paymentMethodType: PaymentMethodType): String? =
        if (settingsRepository.lpmConfig.luxe_enabled_payment_method_types.contains(paymentMethodType.typeName)) {
            // Only the first cached spec whose type matches is used, and a null at any step of
            // this chain falls through to loading the spec.
            settingsRepository.paymentMethodSpecs
                ?.payment_method_specs
                ?.firstOrNull {
                    it.type == paymentMethodType.typeName
                }
                ?.next_action_spec
                ?.confirm_response_status_specs
                ?.confirm_on_mobile_device
                ?.mobile_payment_link
                ?.qr_image_url_png
                ?.intent_path
                ?: paymentMethodSpecsRepository.load(paymentMethodType)
                    ?.next_action_spec
                    ?.confirm_response_status_specs
                    ?.confirm_on_mobile_device
                    ?.mobile_payment_link
                    ?.qr_image_url_png
                    ?.intent_path
        } else {
            // A type that is not luxe-enabled never triggers a repository load.
            null
        }
}
