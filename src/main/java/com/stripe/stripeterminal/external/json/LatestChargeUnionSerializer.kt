/*
 * Encodes and decodes LatestChargeUnion, whose JSON is either a charge id string or a full charge
 * object, and works with the Json format only. Serialize writes a string primitive for Reference
 * and the Charge encoding for Expanded. Deserialize picks the variant from the shape of the
 * element.
 */
package com.stripe.stripeterminal.external.json

import com.stripe.stripeterminal.external.models.Charge
import com.stripe.stripeterminal.external.models.LatestChargeUnion
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal object LatestChargeUnionSerializer : KSerializer<LatestChargeUnion> {
    /**
     * The descriptor has no elements because the shape varies per value between a string and an
     * object.
     */
    override val descriptor = buildSerialDescriptor("LatestChargeUnion", SerialKind.CONTEXTUAL)

    override fun serialize(
        encoder: Encoder,
        value: LatestChargeUnion
    ) {
        // Any other encoder is rejected because the value is written as a raw JsonElement.
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw SerializationException("This serializer can be used only with Json format")
        when (value) {
            is LatestChargeUnion.Reference -> jsonEncoder.encodeJsonElement(
                JsonPrimitive(value.id)
            )
            is LatestChargeUnion.Expanded -> jsonEncoder.encodeJsonElement(
                jsonEncoder.json.encodeToJsonElement(Charge.serializer(), value.charge)
            )
        }
    }

    override fun deserialize(decoder: Decoder): LatestChargeUnion {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This serializer can be used only with Json format")
        return when (val element = jsonDecoder.decodeJsonElement()) {
            is JsonPrimitive -> {
                // JsonNull, numbers and booleans are primitives but not strings, so they throw.
                // Arrays reach the else branch and throw too.
                if (element.isString) LatestChargeUnion.Reference(element.content)
                else throw SerializationException("Unknown LatestChargeUnion format")
            }
            is JsonObject -> {
                // The nested decode uses the caller's Json instance, so its settings apply to the
                // Charge object as well.
                LatestChargeUnion.Expanded(
                    jsonDecoder.json.decodeFromJsonElement(Charge.serializer(), element)
                )
            }
            else -> throw SerializationException("Unknown LatestChargeUnion format")
        }
    }
}
