package com.stripe.jvmcore.proto

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.stripe.proto.model.rest.Charge
import com.stripe.proto.model.rest.ExpandableCharge

/**
 * Moshi adapter for [ExpandableCharge], supporting both ID strings and expanded object forms.
 * This handles the REST API behavior where charge fields can be either:
 * 1. A charge ID string: `"ch_123456"`
 * 2. An expanded charge object: `{"id": "ch_123456", "object": "charge", ...}`
 */
object ExpandableChargeJsonAdapter {
    @FromJson
    fun fromJson(reader: JsonReader, chargeAdapter: JsonAdapter<Charge>): ExpandableCharge? =
        when (reader.peek()) {
            JsonReader.Token.STRING -> ExpandableCharge(id = reader.nextString())
            // If the charge adapter yields null for an object, the result is null rather than an
            // empty ExpandableCharge.
            JsonReader.Token.BEGIN_OBJECT ->
                chargeAdapter.fromJson(reader)?.let { ExpandableCharge(expanded = it) }
            // A JSON null must be consumed here, otherwise the reader would stay positioned on it.
            JsonReader.Token.NULL -> reader.nextNull<ExpandableCharge>()
            else -> throw JsonDataException("Expected charge ID, object, or null")
        }

    /**
     * A value with neither id nor expanded is written as null.
     */
    @ToJson
    fun toJson(writer: JsonWriter, value: ExpandableCharge?, chargeAdapter: JsonAdapter<Charge>) {
        if (value == null) {
            writer.nullValue()
        } else {
            // An id takes precedence, so a value holding both an id and an expanded charge is
            // written as the bare id string.
            if (value.id != null) writer.value(value.id)
            else if (value.expanded != null) chargeAdapter.toJson(writer, value.expanded)
            else writer.nullValue()
        }
    }
}
