package com.stripe.localeconfig

import com.stripe.transaction.TransactionLocaleProvider
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Default implementation of [LocaleConfigRepository]. It is initially set to [LocaleConfig.DEFAULT].
 *
 * When [setLocaleConfig] is called, the config is updated and a change is logged
 * along with the transaction language tag and the [LocaleConfigTrigger].
 */
class DefaultLocaleConfigRepository(
    private val transactionLocaleProvider: TransactionLocaleProvider,
    private val logger: LocaleConfigLogger,
) : LocaleConfigRepository {

    private val _localeConfig: MutableStateFlow<LocaleConfig> = MutableStateFlow(LocaleConfig.DEFAULT)

    override val localeConfig: LocaleConfig get() = _localeConfig.value

    override fun setLocaleConfig(localeConfig: LocaleConfig, trigger: LocaleConfigTrigger) {
        // Read before writing so the event can report the old value; both the old and new values
        // are kept for the log call.
        val previousConfig = _localeConfig.value
        _localeConfig.value = localeConfig
        // Setting the same config again still writes the value but logs nothing, so repeated calls
        // produce no duplicate events.
        if (previousConfig != localeConfig) {
            logger.logLocaleConfigChange(
                from = previousConfig,
                to = localeConfig,
                trigger = trigger,
                deviceLocale = transactionLocaleProvider.getTransactionLanguageTag(),
            )
        }
    }

    override fun getAcceptLanguage(): String {
        return when (val config = localeConfig) {
            is LocaleConfig.HardcodedLocale -> config.locale
            // Resolved on every call, so the result follows the current transaction language
            // rather than a cached one.
            LocaleConfig.CardLanguagePreferenceIfAvailable -> transactionLocaleProvider.getTransactionLanguageTag()
        }
    }
}
