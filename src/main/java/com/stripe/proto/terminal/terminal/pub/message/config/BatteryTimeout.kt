/*
 * Lists the battery timeout choices together with their protobuf numbers, 0 through 6. fromValue
 * maps a number back to its constant. ADAPTER reads and writes the enum using fromValue, with
 * BATTERY_TIMEOUT_UNSPECIFIED as the proto3 default value.
 */
package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmStatic

public enum class BatteryTimeout(
  override val `value`: Int,
) : WireEnum {
  BATTERY_TIMEOUT_UNSPECIFIED(0),
  BATTERY_DEVICE_SET(1),
  BATTERY_TWO_MINUTES(2),
  BATTERY_FIFTEEN_MINUTES(3),
  BATTERY_THIRTY_MINUTES(4),
  BATTERY_ONE_HOUR(5),
  BATTERY_NEVER(6),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BatteryTimeout> = object : EnumAdapter<BatteryTimeout>(
        BatteryTimeout::class, Syntax.PROTO_3, BATTERY_TIMEOUT_UNSPECIFIED) {
      // Delegates to the companion fromValue, so the adapter and callers share one
      // number-to-constant mapping.
      protected override fun fromValue(`value`: Int): BatteryTimeout? = BatteryTimeout.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): BatteryTimeout? = when (value) {
      0 -> BATTERY_TIMEOUT_UNSPECIFIED
      1 -> BATTERY_DEVICE_SET
      2 -> BATTERY_TWO_MINUTES
      3 -> BATTERY_FIFTEEN_MINUTES
      4 -> BATTERY_THIRTY_MINUTES
      5 -> BATTERY_ONE_HOUR
      6 -> BATTERY_NEVER
      else -> null
    }
  }
}
