/*
 * Numbers the remote actions a health event can report, for proto3 encoding with Wire. Unlike the
 * sibling enums, its zero entry is REMOTE_ACTION_UNSPECIFIED, and that entry serves as the
 * default.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class RemoteActions(
  override val `value`: Int,
) : WireEnum {
  REMOTE_ACTION_UNSPECIFIED(0),
  REMOTE_ACTION_RESTART(1),
  REMOTE_ACTION_CHECK_DEVICE_CONNECTIVITY(2),
  ;

  public companion object {
    /**
     * REMOTE_ACTION_UNSPECIFIED, with value 0, is the identity value, so it stands for the proto3
     * default rather than a real action.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<RemoteActions> = object : EnumAdapter<RemoteActions>(
      RemoteActions::class,
      Syntax.PROTO_3,
      REMOTE_ACTION_UNSPECIFIED
    ) {
      protected override fun fromValue(`value`: Int): RemoteActions? =
          RemoteActions.fromValue(`value`)
    }

    /**
     * Branches must mirror the constants' values exactly. For example, 2 gives
     * REMOTE_ACTION_CHECK_DEVICE_CONNECTIVITY, while 3 gives null because no constant carries it.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): RemoteActions? = when (value) {
      0 -> REMOTE_ACTION_UNSPECIFIED
      1 -> REMOTE_ACTION_RESTART
      2 -> REMOTE_ACTION_CHECK_DEVICE_CONNECTIVITY
      else -> null
    }
  }
}
