package com.stripe.kmpcore.ktlv.wire

/**
 * The four BER-TLV object classes. The first byte of any data element tag defines both its
 * class ([ObjectClass]) and construction ([Construction]).
 *
 * The two high-order bits of the leading tag byte encode the class:
 *
 * | Flags Prefix (binary) | Flags Prefix (Hex) | Leading Data Element Tag Byte High Nybble | [ObjectClass] Encoded       |
 * |-----------------------|--------------------|-------------------------------------------|----------------------------|
 * | `00......`            | `0x00`             | 0                                         | [UNIVERSAL]                |
 * | `01......`            | `0x40`             | 4                                         | [APPLICATION]              |
 * | `10......`            | `0x80`             | 8                                         | [CONTEXT_SPECIFIC]         |
 * | `11......`            | `0xC0`             | C                                         | [PRIVATE]                  |
 *
 * The next bit of the same byte determines the [Construction] of the data object for which the
 * tag is the preamble:
 *
 * | Flags Leading Byte (binary) | Flags Leading Byte (hex) | Leading Data Element Tag Byte High Nybble | [Construction] Encoded |
 * |-----------------------------|--------------------------|-------------------------------------------|-----------------------|
 * | `..0.....`                  | `0x00`                   | 0, 1, 4, 5, 8, 9, C, D                    | [PRIMITIVE]           |
 * | `..1.....`                  | `0x20`                   | 2, 3, 6, 7, A, B, E, F                    | [CONSTRUCTED]         |
 */
enum class ObjectClass {
  UNIVERSAL,
  APPLICATION,
  CONTEXT_SPECIFIC,
  PRIVATE;

  companion object {
    /**
     * Only the top two bits survive the mask, so exactly four values are possible and the else
     * branch cannot be reached.
     */
    internal fun fromLeadingByte(leadingByte: UByte): ObjectClass =
      when (leadingByte.and(0b1100_0000u)) {
        0u.toUByte() -> UNIVERSAL
        0b0100_0000u.toUByte() -> APPLICATION
        0b1000_0000u.toUByte() -> CONTEXT_SPECIFIC
        0b1100_0000u.toUByte() -> PRIVATE
        else -> error("unreachable pattern")
      }
  }
}
