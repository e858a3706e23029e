/*
 * Holds reader configuration and narrows which payment method types a transaction may offer. The
 * interface answers PaymentMethodSpecsRepository lookups from paymentMethodSpecs. Its companion
 * extension combines the lpmConfig lists with the caller's flags for offline mode, manual entry
 * and gift-card support, and filters a requested list of types.
 */
package com.stripe.transaction

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpec
import com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpecs
import com.stripe.proto.model.config.MagstripeConfig
import com.stripe.proto.terminal.terminal.pub.message.config.ApiCheckoutAppsConfig
import com.stripe.proto.terminal.terminal.pub.message.config.LpmConfigPb
import com.stripe.proto.terminal.terminal.pub.message.config.PostalCodeLocalesConfigPb
import com.stripe.proto.terminal.terminal.pub.message.config.TippingConfigPb
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.transaction.lpmuiplatform.PaymentMethodSpecsRepository

internal interface SettingsRepository: PaymentMethodSpecsRepository {
  var paymentMethodSpecs: PaymentMethodSpecs?
  var keyProfileName: String?
  var encryptedAccountOfflineConfig: Pair<ByteArray, ByteArray>?
  var tippingConfig: TippingConfigPb?
  var postalCodeLocalesConfig: PostalCodeLocalesConfigPb?
  var checkoutAppsConfig: ApiCheckoutAppsConfig?
  var magstripeConfig: MagstripeConfig?
  var settings: Settings
  var lpmConfig: LpmConfigPb

  /**
   * Returns the first spec whose type equals the enum's typeName. It returns null when
   * paymentMethodSpecs is unset or nothing matches.
   */
  override suspend fun load(paymentMethodType: PaymentMethodType): PaymentMethodSpec? {
    val spec = paymentMethodSpecs?.payment_method_specs
      ?.find { it.type == paymentMethodType.typeName }
    return spec
  }

  companion object {
    /**
     * The filters run in sequence on the intersected set. For example, receiver [CARD, GIFT_CARD]
     * with manualEntry and supportsGiftCard both false returns an empty list.
     */
    @Suppress("LongParameterList")
    fun List<PaymentMethodType>.filterSupportedPaymentMethodTypes(
      settingsRepository: SettingsRepository,
      isOffline: Boolean,
      manualEntry: Boolean,
      logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
      supportsGiftCard: Boolean
    ): List<PaymentMethodType> {
      // Names are matched by uppercasing them to enum constants. Unknown luxe names are dropped
      // silently, while unknown enabled names below are logged first.
      val localAppSupportedLuxeTypes = settingsRepository.lpmConfig
        .luxe_enabled_payment_method_types
        .mapNotNull { typeName ->
          runCatching { PaymentMethodType.valueOf(typeName.uppercase()) }.getOrNull()
        }
        .toSet()
      val enabledPaymentMethodTypes = settingsRepository.lpmConfig
        .enabled_payment_method_types
        .mapNotNull { typeName ->
          runCatching {
            PaymentMethodType.valueOf(typeName.uppercase())
          }.onFailure { ex ->
            logger.w(ex, "Attempted to parse invalid LPMConfig Payment Method Type: $ex")
          }.getOrNull()
        }
        .toSet()
        .plus(localAppSupportedLuxeTypes)
        // GIFT_CARD is always treated as enabled here.
        .plus(PaymentMethodType.GIFT_CARD)

      // The intersect keeps the receiver's order and drops duplicates. Every card type (not
      // isNonCardPaymentMethod) passes even when lpmConfig omits it.
      return this.intersect(
        enabledPaymentMethodTypes.plus(PaymentMethodType.entries.filter { !it.isNonCardPaymentMethod })
      )
        .filter {
          // A GIFT_CARD reaching this point is already in the receiver, so it survives only when
          // supportsGiftCard is true.
          !(it == PaymentMethodType.GIFT_CARD &&
            !(supportsGiftCard && this.contains(PaymentMethodType.GIFT_CARD)))
        }
        .filter {
          // A non-card type needs on-device support, which only GIFT_CARD has, or a luxe entry.
          !(
            it.isNonCardPaymentMethod &&
              !it.isOnDeviceResourceSupported() &&
              !localAppSupportedLuxeTypes.contains(it)
            )
        }
        .filter { !(it == PaymentMethodType.CARD && !manualEntry) }
        .filter { !(isOffline && it.isNonCardPaymentMethod) }
    }

    private fun PaymentMethodType.isOnDeviceResourceSupported() = this == PaymentMethodType.GIFT_CARD
  }
}
