/*
 * Turns an integer amount in minor units into a localized string, either with a currency symbol or
 * as a plain number. Both paths treat a negative minor-unit count as zero and shift the decimal
 * point left by it. They then format the absolute value and add a leading "-" themselves. The
 * public override passes the currency's name as the ISO code to the private formatter.
 */
package com.stripe.currency

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * A default implementation of CurrencyFormatter.
 */
class DefaultCurrencyFormatter : CurrencyFormatter {
    override fun format(
        amount: Long,
        currency: CurrencyCode,
        locale: Locale?,
    ): String {
        return format(amount, currency.name, currency.minorUnit, locale)
    }

    fun formatWithoutSymbol(
        amount: Long,
        currency: CurrencyCode,
        locale: Locale? = null,
    ): String {
        // A negative minor unit means no decimals, so the amount is shown whole.
        val currencyMinorUnit = if (currency.minorUnit < 0) {
            0
        } else {
            currency.minorUnit
        }

        val bigDecimalAmount = BigDecimal.valueOf(amount)
        // Example: 1234 with minor unit 2 becomes 12.34; with minor unit 0 it stays 1234.
        val amountInMajorUnits = bigDecimalAmount.movePointLeft(currencyMinorUnit)
        val sign: String = if (amountInMajorUnits.signum() == -1) "-" else ""

        // use locale specific or default number format instance
        val amountFormatter = locale?.let {
            NumberFormat.getNumberInstance(it)
        } ?: NumberFormat.getNumberInstance()
        // Pinning both limits fixes the decimal count, so 12.5 with two decimals prints as 12.50.
        amountFormatter.minimumFractionDigits = currencyMinorUnit
        amountFormatter.maximumFractionDigits = currencyMinorUnit
        // The formatter only ever sees a non-negative value, so negatives always carry a plain "-"
        // prefix rather than the locale's negative pattern.
        return sign + amountFormatter.format(amountInMajorUnits.abs())
    }

    private fun format(
        amount: Long,
        currencyCode: String,
        decimals: Int,
        locale: Locale? = null,
    ): String {
        val currencyMinorUnit = if (decimals < 0) {
            0
        } else {
            decimals
        }

        val bigDecimalAmount = BigDecimal.valueOf(amount)
        val amountInMajorUnits = bigDecimalAmount.movePointLeft(currencyMinorUnit)
        val sign: String = if (amountInMajorUnits.signum() == -1) "-" else ""

        @Suppress("TooGenericExceptionCaught")
        return try {
            val currencyFormat = locale?.let {
                NumberFormat.getCurrencyInstance(it)
            } ?: NumberFormat.getCurrencyInstance()

            // Currency.getInstance throws IllegalArgumentException for an unknown code, which
            // selects the fallback of the uppercase code plus the raw amount.
            val javaCurrency = Currency.getInstance(currencyCode)
            currencyFormat.currency = javaCurrency
            currencyFormat.minimumFractionDigits = currencyMinorUnit
            currencyFormat.maximumFractionDigits = currencyMinorUnit
            sign + currencyFormat.format(amountInMajorUnits.abs())
        } catch (e: IllegalArgumentException) {
            // could not find currency symbol or locale
            // fallback to currencyCode formatting without symbol
            sign + currencyCode.uppercase(Locale.ROOT) + " " + amountInMajorUnits.abs()
        }
    }
}
