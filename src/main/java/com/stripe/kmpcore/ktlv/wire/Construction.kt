package com.stripe.kmpcore.ktlv.wire

/**
 * How TLV data objects construct their value:
 * - [PRIMITIVE]: The data object provides the value of the object directly
 * - [CONSTRUCTED]: The data object's value is a concatenation of other data objects
 */
enum class Construction {
  PRIMITIVE,
  CONSTRUCTED;

  companion object {
    /**
     * Only bit 6 survives the mask, so the else branch cannot be reached; 0x3F gives CONSTRUCTED.
     */
    internal fun fromLeadingByte(leadingByte: UByte): Construction = when (leadingByte.and(0b0010_0000u)) {
      0u.toUByte() -> PRIMITIVE
      0b0010_0000u.toUByte() -> CONSTRUCTED
      else -> error("unreachable pattern")
    }
  }
}
