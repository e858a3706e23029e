/*
 * Chooses a Locale for a language code and optional country code from the provider's supported
 * list, and finds the first accepted code in a list of candidates. The supported list is fetched
 * on first use and then shared by both lookups. The override map wins over that list in each
 * lookup. Misses are logged at debug level under a shared prefix.
 */
package com.stripe.core.locale

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import java.util.Locale

class DefaultLocaleManager(
    private val supportedLocalesProvider: SupportedLocalesProvider,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
) : LocaleManager {

    /**
     * The provider is called on first access, and every later read reuses the same list.
     */
    override val supportedLocales: List<Locale> by lazy {
        supportedLocalesProvider.get()
    }

    /** Returns true if the new locale's language differs from the current locale's language. */
    override fun isLocaleUpdateNeeded(currentLocale: Locale, newLocale: Locale): Boolean {
        return newLocale.language != currentLocale.language
    }

    override fun getPreferredLocale(
        languageCode: String,
        countryCode: String
    ): Locale? {
        // Language codes with an explicit override take precedence
        ISOLocaleOverrides[languageCode]?.let { return it }

        // A blank country skips the exact match. The country comparison ignores case, so ("fr",
        // "ca") matches a supported fr_CA.
        if (countryCode.isNotBlank()) {
            val localeWithCountry =
                supportedLocales.firstOrNull {
                    it.language == languageCode && it.country.equals(countryCode, ignoreCase = true)
                }
            if (localeWithCountry != null) return localeWithCountry
        }

        // A bare language tag such as "fr" gives a locale with no country, which is returned only
        // if the supported list holds exactly that locale. Otherwise the first supported locale in
        // that language is returned, or null, which is logged.
        val localeWithPreferredRegion = Locale.forLanguageTag(languageCode)
        val locales = supportedLocales.filter { it.language == languageCode }
        return if (locales.contains(localeWithPreferredRegion)) {
            localeWithPreferredRegion
        } else {
            locales.firstOrNull ().also {
                if (it == null) {
                    logger.d("$ISO_CODE_ERROR_PREFIX $languageCode")
                }
            }
        }
    }

    /**
     * Returns the first ISO639-1 language code that matches a supported locale, or null if none does.
     */
    override fun getFirstSupportedISO6391Code(languageCodes: List<String>): String? {
        // The accepted codes are every supported locale's language plus the override keys, so "no"
        // passes even with no supported Norwegian locale.
        val languageCodeToLocaleMap = (supportedLocales.map { it.language } + ISOLocaleOverrides.keys).toSet()

        // The whole list is filtered before the first match is taken, so every unmatched code is
        // logged, including codes that come after a match.
        return languageCodes
            .filter { languageCode ->
                (languageCode in languageCodeToLocaleMap).also { validLocale ->
                    if (!validLocale) logger.d("$ISO_CODE_ERROR_PREFIX $languageCode")
                }
            }.firstOrNull()
    }


    companion object {
        const val ISO_CODE_ERROR_PREFIX = "No matching locale for ISO639-1 code:"

        /**
         * Maps a language code straight to a fixed locale, which both lookups accept without
         * consulting the supported list.
         */
        val ISOLocaleOverrides: Map<String, Locale> = mapOf(
            "no" to SupportedLocales.NORWEGIAN_BOKMAL
        )
    }
}
