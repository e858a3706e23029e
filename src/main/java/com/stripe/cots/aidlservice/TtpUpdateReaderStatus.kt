/*
 * Lists the possible outcomes of an individual update-reader request, each tied to its wire
 * number. The adapter uses fromValue to map numbers read from the wire back to constants. UNKNOWN
 * (0) is the proto3 default, so it is never written and is what an absent field decodes to.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * update_reader specific - Status of an individual update reader request.
 */
enum class TtpUpdateReaderStatus(
  override val `value`: Int
) : WireEnum {
  UNKNOWN(0),
  SUCCESS(1),
  NETWORKING_ERROR(2),
  APPLICATION_CLIENT_ERROR(3),
  APPLICATION_SERVER_ERROR(4),
  ;

  companion object {
    /**
     * UNKNOWN is handed to the adapter as the identity value for proto3 enums.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<TtpUpdateReaderStatus> = object
        : EnumAdapter<TtpUpdateReaderStatus>(TtpUpdateReaderStatus::class, Syntax.PROTO_3, UNKNOWN) {
      override fun fromValue(`value`: Int): TtpUpdateReaderStatus? =
          TtpUpdateReaderStatus.fromValue(`value`)
    }

    @JvmStatic
    fun fromValue(`value`: Int): TtpUpdateReaderStatus? = when(value) {
      0 -> UNKNOWN
      1 -> SUCCESS
      2 -> NETWORKING_ERROR
      3 -> APPLICATION_CLIENT_ERROR
      4 -> APPLICATION_SERVER_ERROR
      else -> null
    }
  }
}
