/*
 * Lazily builds one shared Moshi instance that can serialize Wire-generated messages, then renders
 * two fixed placeholder JSON strings flagging content as redacted or malformed.
 */
package com.stripe.jvmcore.redaction

import com.squareup.moshi.Moshi
import com.squareup.wire.WireJsonAdapterFactory
import com.stripe.playground.observability.proto.traces.RedactionPlaceHolder

internal val moshi: Moshi by lazy { Moshi.Builder().add(WireJsonAdapterFactory()).build() }

internal val redactedJson: String by lazy {
  // Reading either placeholder first forces the shared Moshi instance to be built.
  moshi.adapter(RedactionPlaceHolder::class.java).toJson(RedactionPlaceHolder(redacted = true))
}

internal val malformedJson: String by lazy {
  moshi.adapter(RedactionPlaceHolder::class.java).toJson(RedactionPlaceHolder(malformed = true))
}
