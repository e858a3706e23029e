/*
 * Turns a locale config change into a structured observability event. Both configs go through the
 * private toProto extension, the trigger is recorded by its enum name with the device locale
 * string, and the event is sent under a fixed logger name.
 */
package com.stripe.localeconfig

import com.stripe.loggingmodels.StructuredEventLogger
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.locale_config.LocaleConfigChangeEvent

internal class DefaultLocaleConfigLogger(
    private val structuredEventLogger: StructuredEventLogger,
) : LocaleConfigLogger {

    companion object {
        /**
         * Sent with each event so these entries can be told apart in the shared structured logger.
         */
        private const val LOGGER_NAME = "LocaleConfigLogger"
    }

    override fun logLocaleConfigChange(
        from: LocaleConfig,
        to: LocaleConfig,
        trigger: LocaleConfigTrigger,
        deviceLocale: String,
    ) {
        // Because trigger is logged via name, renaming a LocaleConfigTrigger constant changes the
        // logged value.
        structuredEventLogger.log(
            EventData(
                locale_config_event = LocaleConfigChangeEvent(
                    from_locale_config = from.toProto(),
                    to_locale_config = to.toProto(),
                    trigger = trigger.name,
                    device_locale = deviceLocale,
                ),
            ),
            LOGGER_NAME,
        )
    }
}

private fun LocaleConfig.toProto(): com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.locale_config.LocaleConfig {
    // As an expression this when must be exhaustive, so any new LocaleConfig subtype needs a
    // branch here.
    return when (this) {
        is LocaleConfig.HardcodedLocale -> {
            com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.locale_config.LocaleConfig(
                hardcoded_locale =
                    com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.locale_config.LocaleConfig.HardcodedLocale(
                        locale = this.locale,
                    ),
            )
        }

        // Only the card_language_preference field is set, with an empty message as its value.
        LocaleConfig.CardLanguagePreferenceIfAvailable -> {
            com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.locale_config.LocaleConfig(
                card_language_preference =
                    com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.locale_config.LocaleConfig.CardLanguagePreferenceIfAvailable(),
            )
        }
    }
}
