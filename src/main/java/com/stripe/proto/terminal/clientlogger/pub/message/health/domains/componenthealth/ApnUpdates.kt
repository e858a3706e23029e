/*
 * Defines the APN update event kinds as a Wire proto3 enum, with each constant carrying its wire
 * number in value. Both ADAPTER and fromValue turn numbers back into constants, so a new constant
 * needs a matching branch in fromValue.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class ApnUpdates(
  override val `value`: Int,
) : WireEnum {
  APN_ENTRY_INVALID(0),
  APN_ENTRY_INSERT_RECORD(1),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ApnUpdates> = object : EnumAdapter<ApnUpdates>(
      ApnUpdates::class,
      Syntax.PROTO_3,
      APN_ENTRY_INVALID
    ) {
      // Decoding goes through here, so a number without a branch in fromValue yields null instead
      // of a constant.
      protected override fun fromValue(`value`: Int): ApnUpdates? = ApnUpdates.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ApnUpdates? = when (value) {
      0 -> APN_ENTRY_INVALID
      1 -> APN_ENTRY_INSERT_RECORD
      else -> null
    }
  }
}
