/*
 * Defines a two-value enum mapped to wire numbers 0 and 1. FAILED (0) is the proto3 default that
 * ADAPTER uses when the field is absent.
 */
package com.stripe.proto.api.sdk

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmStatic

enum class GiftCardStatus(
  override val value: Int
) : WireEnum {
  FAILED(0),
  SUCCEEDED(1);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GiftCardStatus> = object : EnumAdapter<GiftCardStatus>(
      GiftCardStatus::class,
      Syntax.PROTO_3,
      FAILED
    ) {
      override fun fromValue(value: Int): GiftCardStatus? = GiftCardStatus.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): GiftCardStatus? = when (value) {
      0 -> FAILED
      1 -> SUCCEEDED
      else -> null
    }
  }
}
