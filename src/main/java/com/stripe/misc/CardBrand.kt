package com.stripe.misc

import java.util.Locale

/**
 * An enum representing all possible brands of payment cards supported by this SDK.
 */
enum class CardBrand {
  AMEX,
  DINERS_CLUB,
  DISCOVER,
  EFTPOS_AU,
  GIROCARD,
  JCB,
  MASTERCARD,
  UNIONPAY,
  UNKNOWN,
  VISA,
  CARTES_BANCAIRES;

  companion object {
    /**
     * A class-specific method that takes a card brand code and returns its display name.
     *
     * @return the display name of the card brand, or the code itself otherwise
     */
    fun String.toProperBrand(): String {
      // Matching is case-sensitive, unlike fromBrandString. Unlisted codes such as "diners_club"
      // or "VISA" are returned unchanged.
      return when (this) {
        "eftpos_au" -> "Eftpos"
        "mastercard" -> "MasterCard"
        "diners" -> "Diners Club"
        "unionpay" -> "UnionPay"
        "jcb" -> "JCB"
        "amex" -> "American Express"
        "discover" -> "Discover"
        "visa" -> "Visa"
        "cartes_bancaires" -> "Cartes Bancaires"
        "girocard" -> "Girocard"
        else -> this
      }
    }

    /**
     * A class-specific method that takes a card brand code and returns the properly resolved
     * [CardBrand].
     *
     * @param brand an abbreviated card brand
     *
     * @return the full card brand, or CardBrand.UNKNOWN otherwise
     */
    fun fromBrandString(brand: String?): CardBrand {
      if (brand == null) {
        return UNKNOWN
      }
      // The input is lowercased with the root locale, so any casing matches and the result doesn't
      // depend on the device locale. Both space and underscore spellings are accepted.
      return when (brand.lowercase(Locale.ROOT)) {
        "visa" -> VISA
        "mastercard" -> MASTERCARD
        "amex" -> AMEX
        "discover" -> DISCOVER
        "jcb" -> JCB
        "diners" -> DINERS_CLUB
        "diners_club" -> DINERS_CLUB
        "unionpay" -> UNIONPAY
        "union_pay" -> UNIONPAY
        "eftpos au" -> EFTPOS_AU
        "eftpos_au" -> EFTPOS_AU
        "cartes_bancaires" -> CARTES_BANCAIRES
        "cartes bancaires" -> CARTES_BANCAIRES
        "girocard" -> GIROCARD
        "american_express" -> AMEX
        else -> UNKNOWN
      }
    }

    /**
     * A class-specific method that takes the first two digits of a card number
     * and returns the proper [CardBrand].
     *
     * @param pan a partial or complete PAN string
     *
     * @return the related card brand, or CardBrand.UNKNOWN otherwise
     */
    fun fromPan(pan: String): CardBrand {
      // Fewer than two characters can't identify a brand, so "4" gives UNKNOWN.
      if (pan.length < 2) {
        return UNKNOWN
      }

      return try {
        // Non-digit prefixes such as "ab12" throw here and end as UNKNOWN. "4242..." gives 42,
        // which is VISA.
        val firstTwoDigits: Int = pan.substring(0, 2).toInt()
        // Branches are tried in order and the first match wins. The prefix sets are disjoint, so
        // reordering them doesn't change any result.
        when {
          firstTwoDigits == 34 || firstTwoDigits == 37 -> AMEX
          firstTwoDigits == 30 || firstTwoDigits == 36 || firstTwoDigits == 38 ||
            firstTwoDigits == 39 -> DINERS_CLUB
          firstTwoDigits == 60 || firstTwoDigits == 64 || firstTwoDigits == 65 -> DISCOVER
          firstTwoDigits == 35 -> JCB
          firstTwoDigits in 22..27 || firstTwoDigits in 50..59 || firstTwoDigits == 63 ||
            firstTwoDigits == 67 -> MASTERCARD
          firstTwoDigits == 62 || firstTwoDigits == 81 -> UNIONPAY
          firstTwoDigits in 40..49 -> VISA
          firstTwoDigits == 66 -> GIROCARD
          else -> UNKNOWN
        }
      } catch (ignored: NumberFormatException) {
        UNKNOWN
      }
    }
  }
}
