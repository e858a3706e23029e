package com.stripe.kmpcore.ktlv.wire

object Parser {
  /**
   * Work through the given [input], starting at the given [startIndex], consuming
   * bytes until a complete tag has been extracted.
   *
   * @param input The BER-TLV stream containing the tag to be parsed/extracted
   * @param startIndex The byte-position of the start of the tag within the stream
   * @return The extracted [Tag] and the number of bytes consumed in extracting it,
   * or failure including an [IllegalArgumentException]
   */
  internal fun tagFromByteArray(
    input: ByteArray,
    startIndex: Int,
  ): Result<Decoded<Tag>> = runCatching {
    // Sanity check
    require(input.size > startIndex) { "Tag start index $startIndex beyond bounds ${input.size}" }

    // Get the first byte in the stream and check to see if it's a simple "short" tag. If so,
    // service the request and be done with it. If not, we have to work through multiple bytes
    // beginning at the given [startIndex] until we come to the end of the multi-byte tag.
    val iterator = input.asSequence().drop(startIndex).iterator()
    val leadingByte = iterator.next()
    // Low five bits all set marks a multi-byte tag; any other value means the tag is this single
    // byte.
    if (leadingByte.toUByte().and(0b0001_1111u) != 0b0001_1111u.toUByte()) {
      Decoded(Tag.fromByteArrayUnchecked(byteArrayOf(leadingByte)), bytesConsumed = 1)
    } else {
      val tagBytes = mutableListOf(leadingByte)
      var tagIsNotComplete = true
      // Every subsequent byte is taken, then checked; a byte with bit 8 set means another follows.
      // Example: 9F 02 stops after 02, consuming 2 bytes.
      do {
        require(iterator.hasNext()) {
          "Tag unexpected end of input beginning at $startIndex"
        }
        val nextByte = iterator.next()
        tagBytes.add(nextByte)
        // Check to see if we have reached the end of the multi-byte tag -- by detecting
        // a tag byte with the left-most bit cleared/zeroed...
        tagIsNotComplete = nextByte.toUByte().and(0b1000_0000u) != 0u.toUByte()
      } while (tagIsNotComplete)
      Decoded(
        Tag.fromByteArrayUnchecked(tagBytes.toByteArray()),
        bytesConsumed = tagBytes.size
      )
    }
  }

  /**
   * Work through the given [input], starting at the given [startIndex], consuming
   * bytes until a complete length has been extracted.
   *
   * @param input The BER-TLV stream containing the length to be parsed/extracted
   * @param startIndex The byte-position of the start of the length within the stream
   * @return The extracted length and the number of bytes consumed in extracting it,
   * or failure including an [IllegalArgumentException]
   */
  internal fun lengthFromByteArray(
    input: ByteArray,
    startIndex: Int,
  ): Result<Decoded<Int>> = runCatching {
    // Sanity check
    require(input.size > startIndex) {
      "Length start index $startIndex beyond bounds ${input.size}"
    }

    // Get the first byte in the stream and check to see if it's a simple "short" length. If so,
    // service the request and be done with it. If not, we have to work through multiple bytes
    // beginning at the given [startIndex] until we come to the end of the multi-byte length.
    val iterator = input.asSequence().drop(startIndex).iterator()
    val leadingByte = iterator.next()
    // Bit 8 clear means a short-form length of 0 to 127, so toInt never yields a negative value
    // here.
    if (leadingByte.toUByte().and(0b1000_0000u) != 0b1000_0000u.toUByte()) {
      Decoded(leadingByte.toInt(), bytesConsumed = 1)
    } else {
      // In long form the low seven bits count the following length bytes; 0x80 would be the
      // indefinite form, rejected below.
      val lengthOctetCount = leadingByte.toInt().and(0b0111_1111)
      require(lengthOctetCount > 0) {
        "Multi-byte length field at $startIndex is empty and does not encode a length"
      }
      // Only lengths encoded in 1-3 follow bytes are supported
      require(lengthOctetCount <= 3) {
        "Multi-byte length field at $startIndex is " +
          "$lengthOctetCount bytes long which exceeds the parser limit of 3"
      }
      var length: Int = 0
      // Big-endian: example 82 01 2C gives 0x01 shl 8 or 0x2C = 300, consuming 3 bytes.
      for (i in lengthOctetCount downTo 1) {
        require(iterator.hasNext()) {
          "Unexpected end of length beginning at $startIndex"
        }
        val lengthByte = iterator.next()
        length =
          length
            // Shift the length by one byte to make room for next byte
            .shl(8)
            // Mask off the higher-order bits so they don't get sign extended and merge
            // back with the cleared upper-order bits of the sub-integer length.
            // Or ("|") the masked length byte into the least-significant byte of the working length.
            .or(lengthByte.toInt().and(0xFF))
      }
      Decoded(
        length,
        bytesConsumed = lengthOctetCount + 1
      )
    }
  }

  /**
   * Work through the given [input], extracting bytes beginning at the given
   * [startIndex] until a complete BER-TLV data object has been extracted.
   *
   * @param input The BER-TLV stream containing the data object to be parsed/extracted
   * @param startIndex The byte-position of the start of the data object within the stream
   * @return The extracted [TlvDataObject] and the number of bytes consumed in extracting it,
   * or failure including an [IllegalArgumentException]
   */
  internal fun tlvDataObjectFromByteArray(
    input: ByteArray,
    startIndex: Int,
  ): Result<Decoded<TlvDataObject>> = runCatching {
    // Extract the data object's tag from the stream
    val (
      tag: Tag,
      tagLengthBytesConsumed: Int
    ) = tagFromByteArray(input, startIndex).getOrThrow()

    // Extract the tag's length from the stream
    val (
      dataLength: Int,
      lengthLengthBytesConsumed: Int
    ) = lengthFromByteArray(input, startIndex + tagLengthBytesConsumed).getOrThrow()

    // Sanity check... if we don't have all of the data that's expected given the previously
    // extracted length, we have an incomplete data object. Bail.
    val dataBytesAccumulated =
      input.size - startIndex - (tagLengthBytesConsumed + lengthLengthBytesConsumed)
    // Ensures copyOfRange below stays within the input; a declared length larger than the
    // remaining bytes fails here.
    require(dataBytesAccumulated >= dataLength) {
      "Unexpected end of BER-TLV data object beginning at $startIndex " +
        "-- object requires $dataLength bytes of data but only $dataBytesAccumulated is present"
    }

    // We have all the bytes we need to construct a BER-TLV data object
    val dataObjX =
      input.copyOfRange(
        startIndex + tagLengthBytesConsumed + lengthLengthBytesConsumed,
        startIndex + tagLengthBytesConsumed + lengthLengthBytesConsumed + dataLength
      )
    Decoded(
      TlvDataObject(tag, dataObjX),
      bytesConsumed = tagLengthBytesConsumed + lengthLengthBytesConsumed + dataLength
    )
  }

  /**
   * Work through the given [input], extracting bytes beginning at the given
   * [startIndex] until all BER-TLV data objects in the sequence have been extracted.
   *
   * @param input The BER-TLV stream containing the data object sequence to be parsed/extracted
   * @param startIndex The byte-position of the start of the data object sequence within the stream
   * @return The extracted [TlvObjectList] and the number of bytes consumed in extracting it,
   * or failure including an [IllegalArgumentException]
   */
  internal fun tlvObjectListFromByteArray(
    input: ByteArray,
    startIndex: Int,
  ): Result<Decoded<TlvObjectList>> = runCatching {
    // Sanity check
    require(input.size >= startIndex) {
      "TLV object list start index $startIndex beyond bounds ${input.size}"
    }
    val tlvObjectList = mutableListOf<TlvDataObject>()
    var index = startIndex

    while (index < input.size) {
      // Zero bytes between data objects are padding and are skipped
      if (input[index] == 0x00.toByte()) {
        ++index
      } else {
        val (dataObj: TlvDataObject, tlvDataObjConsumed: Int) =
          tlvDataObjectFromByteArray(input, index).getOrThrow()
        tlvObjectList.add(dataObj)
        index += tlvDataObjConsumed
      }
    }
    // Counts skipped padding too, so bytesConsumed equals the input length minus startIndex on
    // success.
    Decoded(TlvObjectList(tlvObjectList), bytesConsumed = index - startIndex)
  }

  data class Decoded<T>(
    val value: T,
    val bytesConsumed: Int
  )
}
