/*
 * Numbers the standalone-mode operations, from reader discovery through to receipt printing and
 * emailing, for Wire proto3 encoding. The values run contiguously from 0 to 7. ADAPTER reads
 * numbers back through fromValue, so renumbering a constant without updating fromValue would break
 * decoding.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class StandaloneMode(
  override val `value`: Int,
) : WireEnum {
  STANDALONE_MODE_INVALID(0),
  STANDALONE_DISCOVER_READERS(1),
  STANDALONE_CONNECT_TO_READER(2),
  STANDALONE_PROCESS_PAYMENT(3),
  STANDALONE_PROCESS_REFUND(4),
  STANDALONE_LOAD_TRANSACTIONS_LIST(5),
  STANDALONE_PRINT_RECEIPT(6),
  STANDALONE_EMAIL_RECEIPT(7),
  ;

  public companion object {
    /**
     * The identity argument is STANDALONE_MODE_INVALID because proto3 requires the zero value to
     * act as the default.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<StandaloneMode> = object : EnumAdapter<StandaloneMode>(
      StandaloneMode::class,
      Syntax.PROTO_3,
      STANDALONE_MODE_INVALID
    ) {
      protected override fun fromValue(`value`: Int): StandaloneMode? =
          StandaloneMode.fromValue(`value`)
    }

    /**
     * Looks values up one by one rather than by ordinal. For example, 5 gives
     * STANDALONE_LOAD_TRANSACTIONS_LIST, and 8 or any negative number gives null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): StandaloneMode? = when (value) {
      0 -> STANDALONE_MODE_INVALID
      1 -> STANDALONE_DISCOVER_READERS
      2 -> STANDALONE_CONNECT_TO_READER
      3 -> STANDALONE_PROCESS_PAYMENT
      4 -> STANDALONE_PROCESS_REFUND
      5 -> STANDALONE_LOAD_TRANSACTIONS_LIST
      6 -> STANDALONE_PRINT_RECEIPT
      7 -> STANDALONE_EMAIL_RECEIPT
      else -> null
    }
  }
}
