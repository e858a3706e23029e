/*
 * Encodes boot asset health events as proto3 enum numbers through Wire. ADAPTER decodes by calling
 * fromValue, so the two stay consistent only while fromValue covers every constant.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class BootAssets(
  override val `value`: Int,
) : WireEnum {
  BOOT_ASSETS_INVALID(0),
  BOOT_ASSETS_APPLY(1),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BootAssets> = object : EnumAdapter<BootAssets>(
      BootAssets::class,
      Syntax.PROTO_3,
      BOOT_ASSETS_INVALID
    ) {
      protected override fun fromValue(`value`: Int): BootAssets? = BootAssets.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): BootAssets? = when (value) {
      0 -> BOOT_ASSETS_INVALID
      1 -> BOOT_ASSETS_APPLY
      else -> null
    }
  }
}
