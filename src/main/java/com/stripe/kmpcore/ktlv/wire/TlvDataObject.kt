package com.stripe.kmpcore.ktlv.wire

data class TlvDataObject(
  val tag: Tag,
  val value: ByteArray
) {
  val length: Int = value.size
  val isConstructed: Boolean = tag.construction == Construction.CONSTRUCTED

  /**
   * The [value] bytes comprise the concatenation of several other TLV data objects instances of which
   * are returned, if indeed TLV data objects can be successfully extracted from the [value].
   */
  @Throws(IllegalArgumentException::class)
  fun constructedObjectList(): TlvObjectList? =
    if (isConstructed) {
      // Throws rather than returning null when a constructed value does not parse as TLV objects.
      TlvObjectList.fromByteArrayOrThrow(value)
    } else {
      null
    }

  @OptIn(ExperimentalStdlibApi::class)
  override fun toString(): String {
    val tagStr = tag.toString()
    // Construct the length byte(s) string, upper-cased
    var lengthStr =
      when {
        // Short form: for example length 5 gives "5", padded to "05" below.
        length < 0b1000_0000 -> length.toString(radix = 16).uppercase()
        // Lengths 128 to 255 need the 0x81 prefix; 200 gives "81C8".
        length < 0b1_0000_0000 -> "81" + length.toString(radix = 16).uppercase()
        // 2 bytes starting with 0x82, with given [length] in the latter 2
        length < 0b1_0000_0000_0000_0000 ->
          byteArrayOf(
            0b1000_0010.toByte(),
            // Truncate to [Byte] which in turn truncates to the
            // lower 8 bits
            length.shr(8).toByte(),
            length.toByte()
          ).toHexString().uppercase()
        // Lengths beyond two bytes are not supported
        else -> throw IllegalArgumentException("TLV value longer than 65535 bytes is not supported!")
      }
    // Only the short form can produce a single hex digit, since the other branches emit full
    // bytes.
    if (lengthStr.length % 2 == 1) {
      // Left pad the length string with a zero to prevent parsing errors
      lengthStr = "0$lengthStr"
    }
    val formattedStringLength = tagStr.length + lengthStr.length + value.size.times(2)
    return StringBuilder(formattedStringLength)
      .append(tagStr)
      .append(lengthStr)
      .append(value.toHexString(HexFormat.UpperCase))
      .toString()
  }

  /**
   * Compares value by content, since ByteArray equality in the data class would be by identity.
   */
  override fun equals(other: Any?): Boolean {
    return when {
      other == null || other !is TlvDataObject -> false
      this === other -> true
      else -> {
        this.tag == other.tag &&
          this.value.contentEquals(other.value)
      }
    }
  }

  /**
   * Consistent with equals: uses contentHashCode so equal-content arrays hash equally.
   */
  override fun hashCode(): Int = tag.hashCode().times(31) + value.contentHashCode()

  companion object {
    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun fromByteArrayOrThrow(bytes: ByteArray): TlvDataObject {
      // An empty array is rejected here, before the parser reports an out-of-bounds start index.
      require(bytes.isNotEmpty()) { "TLV data object byte array cannot be empty" }
      val (tlvDataObject, bytesConsumed) = Parser.tlvDataObjectFromByteArray(bytes, 0).getOrThrow()
      val bytesRemaining = bytes.size - bytesConsumed
      // Requires the array to hold exactly one object; trailing bytes, including zero padding, are
      // an error.
      require(bytesRemaining == 0) {
        "An extra $bytesRemaining bytes of data are present after the end of the TLV data object"
      }
      return tlvDataObject
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun fromStringOrThrow(input: CharSequence): TlvDataObject =
      TlvDataObject.fromByteArrayOrThrow(TextUtils.byteArrayFromHexStringOrThrow(input))
  }
}
