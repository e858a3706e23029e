/*
 * Decodes a hex string into bytes, two characters per byte, rejecting odd lengths and non-hex
 * characters.
 */
package com.stripe.kmpcore.ktlv.wire

object TextUtils {

  @Throws(IllegalArgumentException::class)
  internal fun byteArrayFromHexStringOrThrow(input: CharSequence): ByteArray =
    if (input.isEmpty()) {
      byteArrayOf()
    } else {
      require(input.length % 2 == 0) {
        "Input string (length ${input.length}) must be a multiple of 2 characters long"
      }
      // Accepts both letter cases; validating the whole string first means digitToInt never sees a
      // bad character.
      require(input.all { isHexDigit(it) }) {
        "Input string contains invalid (non-hexadecimal) characters"
      }
      input
        .chunkedSequence(2) {
          // The first character is the high nibble: "9f" gives 9 shl 4 = 0x90, or 0xF = 0x9F,
          // which toByte stores as -97.
          it[0]
            .digitToInt(radix = 16)
            .shl(4)
            .or(it[1].digitToInt(radix = 16))
            .toByte()
        }
        .toList()
        .toByteArray()
    }

}

private fun isHexDigit(c: Char): Boolean = c in '0'..'9' || c in 'a'..'f' || c in 'A'..'F'
