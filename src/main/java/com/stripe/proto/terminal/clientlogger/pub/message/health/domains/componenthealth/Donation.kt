/*
 * Lists the donation flow steps a health event can refer to, numbered 0 through 4 for proto3
 * encoding with Wire. ADAPTER handles reading and writing and relies on fromValue for the
 * number-to-constant lookup.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class Donation(
  override val `value`: Int,
) : WireEnum {
  DONATION_INVALID(0),
  DONATION_COLLECTION(1),
  DONATION_CONFIGURATION(2),
  DONATION_PREPARE_TO_COLLECT(3),
  DONATION_CONFIRMATION(4),
  ;

  public companion object {
    /**
     * Uses DONATION_INVALID (0) as the identity value, matching proto3's rule that the zero entry
     * is the default.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<Donation> = object : EnumAdapter<Donation>(
      Donation::class,
      Syntax.PROTO_3,
      DONATION_INVALID
    ) {
      protected override fun fromValue(`value`: Int): Donation? = Donation.fromValue(`value`)
    }

    /**
     * Maps by exact number only, so 3 gives DONATION_PREPARE_TO_COLLECT and 5 or any negative
     * number gives null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): Donation? = when (value) {
      0 -> DONATION_INVALID
      1 -> DONATION_COLLECTION
      2 -> DONATION_CONFIGURATION
      3 -> DONATION_PREPARE_TO_COLLECT
      4 -> DONATION_CONFIRMATION
      else -> null
    }
  }
}
