/*
 * Enumerates QR payment steps as proto3 enum numbers 0 to 4 for Wire. Writing uses each constant's
 * value, and reading goes from ADAPTER into fromValue, which is the single lookup table.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class Qr(
  override val `value`: Int,
) : WireEnum {
  QR_INVALID(0),
  QR_PAYMENT_METHOD_SELECTION(1),
  QR_CONFIRM_PAYMENT_INTENT(2),
  QR_HANDLE_PAYMENT_INTENT_NEXT_ACTION(3),
  QR_CODE_DISPLAY(4),
  ;

  public companion object {
    /**
     * QR_INVALID is passed as the identity constant because its value is 0, the proto3 default.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<Qr> = object : EnumAdapter<Qr>(
      Qr::class,
      Syntax.PROTO_3,
      QR_INVALID
    ) {
      protected override fun fromValue(`value`: Int): Qr? = Qr.fromValue(`value`)
    }

    /**
     * Returns null for anything outside 0..4. For example, 4 maps to QR_CODE_DISPLAY and 7 maps to
     * nothing.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): Qr? = when (value) {
      0 -> QR_INVALID
      1 -> QR_PAYMENT_METHOD_SELECTION
      2 -> QR_CONFIRM_PAYMENT_INTENT
      3 -> QR_HANDLE_PAYMENT_INTENT_NEXT_ACTION
      4 -> QR_CODE_DISPLAY
      else -> null
    }
  }
}
