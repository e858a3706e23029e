/*
 * Encodes and decodes an ExpandableLocation, which the JSON holds either as a plain string id or
 * as a full location object. Serializing writes the id string for Reference and the Location
 * encoding for Expanded. Deserializing inspects the shape of the JSON element to pick the variant.
 * Both directions work only with the Json format and throw a SerializationException otherwise.
 */
package com.stripe.stripeterminal.external.json

import com.stripe.stripeterminal.external.models.ExpandableLocation
import com.stripe.stripeterminal.external.models.Location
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

internal object ExpandableLocationSerializer : KSerializer<ExpandableLocation> {
    /**
     * The descriptor declares no elements because the encoded shape is decided per value: a string
     * or an object.
     */
    override val descriptor = buildSerialDescriptor("ExpandableLocation", SerialKind.CONTEXTUAL)

    override fun serialize(encoder: Encoder, value: ExpandableLocation) {
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw SerializationException("This serializer can be used only with Json format")

        when (value) {
            is ExpandableLocation.Reference -> jsonEncoder.encodeString(value.id)
            is ExpandableLocation.Expanded -> jsonEncoder.encodeJsonElement(
                jsonEncoder.json.encodeToJsonElement(
                    Location.serializer(),
                    value.location
                )
            )
        }
    }

    override fun deserialize(decoder: Decoder): ExpandableLocation {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This serializer can be used only with Json format")

        // The whole element is read first so that its type can choose the variant before any field
        // is decoded.
        return when (val element = jsonDecoder.decodeJsonElement()) {
            is JsonPrimitive -> {
                // Only string primitives are ids. JsonNull, numbers and booleans are primitives
                // with isString false, so they throw here. Arrays fall through to the else branch.
                if (element.isString) {
                    ExpandableLocation.Reference(element.content)
                } else {
                    throw SerializationException("Unexpected JSON element: $element")
                }
            }

            is JsonObject -> {
                // The object is decoded with the same Json instance as the caller, so the caller's
                // configuration applies to the nested Location.
                ExpandableLocation.Expanded(
                    jsonDecoder.json.decodeFromJsonElement(
                        Location.serializer(),
                        element
                    )
                )
            }

            else -> throw SerializationException("Unexpected JSON element: $element")
        }
    }
}
