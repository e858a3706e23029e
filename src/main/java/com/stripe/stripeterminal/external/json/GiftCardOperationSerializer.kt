/*
 * Maps GiftCardOperation to and from JSON by hand through a JsonObject tree. Serializing writes
 * snake_case keys, leaves out null optional fields, and nests the balance under a key named after
 * the operation type, as in {"reload": {"balance": {...}}}. Deserializing accepts snake_case or
 * camelCase keys for several fields and requires id, gift_card and type. It defaults livemode to
 * false, created to 0 and status to FAILED, and searches several nested places for the balance
 * using the private JsonObject helpers. Both directions need the Json format.
 */
package com.stripe.stripeterminal.external.json

import com.stripe.currency.Amount
import com.stripe.stripeterminal.external.models.GiftCardOperation
import com.stripe.stripeterminal.external.models.GiftCardOperationType
import com.stripe.stripeterminal.external.models.GiftCardStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.putJsonObject

internal object GiftCardOperationSerializer : KSerializer<GiftCardOperation> {
    /**
     * Only the flat fields are named here. The balance object written under the type key has no
     * element in this descriptor.
     */
    override val descriptor = buildClassSerialDescriptor("GiftCardOperation") {
        element("id", String.serializer().descriptor)
        element("gift_card", String.serializer().descriptor)
        element("livemode", Boolean.serializer().descriptor)
        element("created", Long.serializer().descriptor)
        element("completed_at", Long.serializer().nullable.descriptor)
        element("on_behalf_of", String.serializer().nullable.descriptor)
        element("status", String.serializer().descriptor)
        element("type", String.serializer().descriptor)
        element("failure_code", String.serializer().nullable.descriptor)
    }

    override fun serialize(encoder: Encoder, value: GiftCardOperation) {
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw SerializationException("This serializer can be used only with Json format")

        val json = buildJsonObject {
            put("id", JsonPrimitive(value.id))
            put("gift_card", JsonPrimitive(value.giftCardId))
            put("livemode", JsonPrimitive(value.livemode))
            put("created", JsonPrimitive(value.created))
            // Null optional values are left out of the object rather than written as JSON null.
            value.completedAt?.let { put("completed_at", JsonPrimitive(it)) }
            value.onBehalfOf?.let { put("on_behalf_of", JsonPrimitive(it)) }
            put("status", JsonPrimitive(value.status.getJsonValue()))
            put("type", JsonPrimitive(value.type.getJsonValue()))
            value.failureCode?.let { put("failure_code", JsonPrimitive(it)) }
            // The outer key comes from the operation type, so a CASHOUT with a balance writes
            // "cashout": {"balance": {"amount": ..., "currency": ...}}.
            value.balance?.let { balance ->
                putJsonObject(value.type.getJsonValue()) {
                    putJsonObject("balance") {
                        put("amount", JsonPrimitive(balance.value))
                        // The currency goes out as its name in lowercase. On decoding, the string
                        // is passed straight to Amount.
                        put("currency", JsonPrimitive(balance.currency.name.lowercase()))
                    }
                }
            }
        }

        jsonEncoder.encodeJsonElement(json)
    }

    override fun deserialize(decoder: Decoder): GiftCardOperation {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This serializer can be used only with Json format")
        // A non-object element such as a bare string or array is rejected before any field is
        // read.
        val json = jsonDecoder.decodeJsonElement() as? JsonObject
            ?: throw SerializationException("Expected GiftCardOperation to be a JsonObject")

        // A missing or unknown status silently becomes FAILED, while a missing or unknown type
        // throws. The type is parsed a second time to locate the balance, and that parse throws in
        // the same cases.
        return GiftCardOperation(
            id = json.stringValue("id")
                ?: throw SerializationException("GiftCardOperation.id is required"),
            giftCardId = json.stringValue("gift_card", "giftCard")
                ?: throw SerializationException("GiftCardOperation.gift_card is required"),
            livemode = json.booleanValue("livemode") ?: false,
            created = json.longValue("created") ?: 0L,
            completedAt = json.longValue("completed_at", "completedAt"),
            onBehalfOf = json.stringValue("on_behalf_of", "onBehalfOf"),
            status = json.stringValue("status")?.toGiftCardStatusOrNull() ?: GiftCardStatus.FAILED,
            type = json.stringValue("type")?.toGiftCardOperationTypeOrNull()
                ?: throw SerializationException("GiftCardOperation.type is required"),
            balance = json.balanceValue(
                json.stringValue("type")?.toGiftCardOperationTypeOrNull()
                    ?: throw SerializationException("GiftCardOperation.type is required")
            ),
            failureCode = json.stringValue("failure_code", "failureCode")
        )
    }

    /**
     * Looks first for an object under the type's key, then for a top-level "balance" object.
     * Inside that object, a nested "balance" object is used if present; otherwise the object
     * itself is expected to hold amount and currency. For example,
     * {"balance":{"amount":500,"currency":"usd"}} and
     * {"cashout":{"balance":{"amount":500,"currency":"usd"}}} both give Amount(500, "usd"). A
     * missing amount or currency yields a null balance rather than an error.
     */
    private fun JsonObject.balanceValue(type: GiftCardOperationType): Amount? {
        val operation = firstJsonObject(type.getJsonValue())
            ?: firstJsonObject("balance")
            ?: return null
        val balance = operation.firstJsonObject("balance") ?: operation
        return Amount(
            balance.longValue("amount") ?: return null,
            balance.stringValue("currency") ?: return null
        )
    }

    /**
     * Returns the value of the first key that holds an object, skipping keys whose values are
     * other element types.
     */
    private fun JsonObject.firstJsonObject(vararg keys: String): JsonObject? {
        return keys.firstNotNullOfOrNull { key -> this[key] as? JsonObject }
    }

    /**
     * A key that is present but null gives null from contentOrNull, so the next alias is tried. A
     * number is returned as its text.
     */
    private fun JsonObject.stringValue(vararg keys: String): String? {
        return keys.firstNotNullOfOrNull { key ->
            (this[key] as? JsonPrimitive)?.contentOrNull
        }
    }

    /**
     * A value whose text does not parse as a Long, such as 1.5, counts as absent, and the next key
     * is tried.
     */
    private fun JsonObject.longValue(vararg keys: String): Long? {
        return keys.firstNotNullOfOrNull { key ->
            (this[key] as? JsonPrimitive)?.longOrNull
        }
    }

    /**
     * Only one key is checked, unlike the string and long helpers, which accept aliases.
     */
    private fun JsonObject.booleanValue(key: String): Boolean? {
        return (this[key] as? JsonPrimitive)?.booleanOrNull
    }

    /**
     * These strings must match the parser below, since deserialize accepts only these exact values
     * back.
     */
    private fun GiftCardOperationType.getJsonValue(): String = when (this) {
        GiftCardOperationType.ACTIVATION -> "activation"
        GiftCardOperationType.RELOAD -> "reload"
        GiftCardOperationType.CASHOUT -> "cashout"
        GiftCardOperationType.BALANCE_CHECK -> "balance_check"
    }

    private fun GiftCardStatus.getJsonValue(): String = when (this) {
        GiftCardStatus.SUCCEEDED -> "succeeded"
        GiftCardStatus.FAILED -> "failed"
    }

    /**
     * Matching is exact and case-sensitive. Any other text gives null, which deserialize turns
     * into an exception.
     */
    private fun String.toGiftCardOperationTypeOrNull(): GiftCardOperationType? = when (this) {
        "activation" -> GiftCardOperationType.ACTIVATION
        "reload" -> GiftCardOperationType.RELOAD
        "cashout" -> GiftCardOperationType.CASHOUT
        "balance_check" -> GiftCardOperationType.BALANCE_CHECK
        else -> null
    }

    /**
     * Unknown text gives null, which deserialize replaces with FAILED.
     */
    private fun String.toGiftCardStatusOrNull(): GiftCardStatus? = when (this) {
        "succeeded" -> GiftCardStatus.SUCCEEDED
        "failed" -> GiftCardStatus.FAILED
        else -> null
    }
}
