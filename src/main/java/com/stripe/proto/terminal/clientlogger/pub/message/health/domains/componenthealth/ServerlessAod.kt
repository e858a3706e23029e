/*
 * Encodes the serverless connection token events, split by whether the SDK or the reader creates
 * the token, as Wire proto3 enum numbers. The companion's adapter decodes through fromValue, and
 * encoding writes each constant's value.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class ServerlessAod(
  override val `value`: Int,
) : WireEnum {
  SERVERLESS_AOD_INVALID(0),
  SERVERLESS_AOD_CREATE_CONNECTION_TOKEN_SDK(1),
  SERVERLESS_AOD_CREATE_CONNECTION_TOKEN_READER(2),
  ;

  public companion object {
    /**
     * SERVERLESS_AOD_INVALID (0) is supplied as the identity value, the proto3 default for this
     * enum.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<ServerlessAod> = object : EnumAdapter<ServerlessAod>(
      ServerlessAod::class,
      Syntax.PROTO_3,
      SERVERLESS_AOD_INVALID
    ) {
      protected override fun fromValue(`value`: Int): ServerlessAod? =
          ServerlessAod.fromValue(`value`)
    }

    /**
     * Resolves a wire number to its constant. For example, 1 returns
     * SERVERLESS_AOD_CREATE_CONNECTION_TOKEN_SDK, 2 returns the READER variant, and any other
     * number except 0 returns null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): ServerlessAod? = when (value) {
      0 -> SERVERLESS_AOD_INVALID
      1 -> SERVERLESS_AOD_CREATE_CONNECTION_TOKEN_SDK
      2 -> SERVERLESS_AOD_CREATE_CONNECTION_TOKEN_READER
      else -> null
    }
  }
}
