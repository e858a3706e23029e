/*
 * Byte array and hex helpers, declared as extension functions inside the Extensions object, so
 * callers need them in scope. They cover hex conversion in both directions, zero-filling, a
 * bounds-checked copy, in-place byte substitution, and one-byte prepend or append.
 */
package com.stripe.bytearray

private val hexCharMapping: List<Byte> = "0123456789ABCDEF".map { it.code.toByte() }

object Extensions {
    fun ByteArray.toHexString() = joinToString(separator = "") { eachByte ->
        "%02x".format(eachByte)
    }

    /**
     * Each byte becomes two uppercase ASCII hex-digit bytes, high nibble first; masking with 0x0F
     * keeps negative bytes in range, so 0xAF gives 'A','F'.
     */
    fun ByteArray.toHexStringAsByteArray() =
        flatMap { b -> listOf(b.toInt().shr(4).and(0x0F), b.toInt().and(0x0F)) }
            .map { i -> hexCharMapping[i] }
            .toByteArray()

    /**
     * Characters are read in pairs as base 16. A trailing odd character is dropped, and non-hex
     * pairs throw NumberFormatException.
     */
    fun String.hexStringToByteArray() =
        (0 until(length / 2)).map { this.slice(2 * it..2 * it + 1).toInt(16).toByte() }
            .toByteArray()

    fun ByteArray.clear() = this.fill(0)

    fun ByteArray.safeCopyTo(
        destination: ByteArray,
        destinationOffset: Int,
        sourceOffset: Int,
        length: Int
    ) {
        // The end positions of both ranges are checked before copying, so nothing is written when
        // the check fails.
        if (!(destinationOffset + length <= destination.size && this.size >= sourceOffset + length)) {
            throw IndexOutOfBoundsException(
                "Copy bounds check failed: " +
                        "Source " +
                        "[size=${this.size}, range=$sourceOffset..${sourceOffset + length}], " +
                        "Destination " +
                        "[size=${destination.size}, range=$destinationOffset..${destinationOffset + length}]"
            )
        } else {
            this.copyInto(
                destination,
                destinationOffset,
                sourceOffset,
                sourceOffset + length
            )
        }
    }

    /**
     * Changes this array in place and returns the same instance.
     */
    fun ByteArray.replace(delimiter: Byte, replacement: Byte) = this.also {
        this.indices.forEach {
            if (this[it] == delimiter) {
                this[it] = replacement
            }
        }
    }

    fun ByteArray.addToFront(b: Byte) = byteArrayOf(b) + this
    fun ByteArray.addToBack(b: Byte) = this + byteArrayOf(b)
}
