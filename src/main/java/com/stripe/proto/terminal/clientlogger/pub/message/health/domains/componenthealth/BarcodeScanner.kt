/*
 * Gives barcode scanner health events stable integer identities for Wire proto3 serialization.
 * Each constant's value is what gets written, fromValue reverses that mapping, and ADAPTER relies
 * on fromValue when reading.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class BarcodeScanner(
  override val `value`: Int,
) : WireEnum {
  BARCODE_SCANNER_INVALID(0),
  BARCODE_SCANNER_SCAN_SINGLE_BARCODE(1),
  ;

  public companion object {
    /**
     * The third constructor argument marks BARCODE_SCANNER_INVALID, with value 0, as the adapter's
     * identity value, which is the proto3 default for this enum.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<BarcodeScanner> = object : EnumAdapter<BarcodeScanner>(
      BarcodeScanner::class,
      Syntax.PROTO_3,
      BARCODE_SCANNER_INVALID
    ) {
      protected override fun fromValue(`value`: Int): BarcodeScanner? =
          BarcodeScanner.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): BarcodeScanner? = when (value) {
      0 -> BARCODE_SCANNER_INVALID
      1 -> BARCODE_SCANNER_SCAN_SINGLE_BARCODE
      else -> null
    }
  }
}
