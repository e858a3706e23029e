package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmStatic

public enum class FailureType(
  override val `value`: Int,
) : WireEnum {
  FAILURE_TYPE_UNSPECIFIED(0),
  /**
   * Fallback if type cannot be determined.
   */
  FAILURE_TYPE_UNKNOWN(1),
  /**
   * DNS / address resolution failed.
   */
  FAILURE_TYPE_DNS_FAILURE(2),
  /**
   * Connection failed / refused.
   */
  FAILURE_TYPE_CONNECT_FAILURE(3),
  /**
   * TLS failed.
   */
  FAILURE_TYPE_TLS_FAILURE(4),
  /**
   * Request or connect timed out.
   */
  FAILURE_TYPE_TIMEOUT(5),
  /**
   * Connection reset / closed by peer.
   */
  FAILURE_TYPE_CONNECTION_DROPPED(6),
  /**
   * Protocol error.
   */
  FAILURE_TYPE_PROTOCOL_ERROR(7),
  /**
   * Request cancelled.
   */
  FAILURE_TYPE_CANCELLED(8),
  /**
   * HTTP response indicates error.
   */
  FAILURE_TYPE_HTTP_ERROR(9),
  /**
   * Proxy-related error class.
   */
  FAILURE_TYPE_PROXY(10),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FailureType> = object : EnumAdapter<FailureType>(
      FailureType::class, 
      PROTO_3,
      FailureType.FAILURE_TYPE_UNSPECIFIED
    ) {
      // Values this enum does not know are not turned into constants here; the enum adapter
      // decides how to keep them.
      override fun fromValue(`value`: Int): FailureType? = FailureType.fromValue(value)
    }

    /**
     * Returns null for any value not listed, such as 11 or -1, rather than throwing, so callers
     * must handle null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): FailureType? = when (value) {
      0 -> FAILURE_TYPE_UNSPECIFIED
      1 -> FAILURE_TYPE_UNKNOWN
      2 -> FAILURE_TYPE_DNS_FAILURE
      3 -> FAILURE_TYPE_CONNECT_FAILURE
      4 -> FAILURE_TYPE_TLS_FAILURE
      5 -> FAILURE_TYPE_TIMEOUT
      6 -> FAILURE_TYPE_CONNECTION_DROPPED
      7 -> FAILURE_TYPE_PROTOCOL_ERROR
      8 -> FAILURE_TYPE_CANCELLED
      9 -> FAILURE_TYPE_HTTP_ERROR
      10 -> FAILURE_TYPE_PROXY
      else -> null
    }
  }
}
