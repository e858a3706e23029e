/*
 * Holds an immutable proto3 message describing a boot asset bundle: an optional URL message, a
 * SHA-256 checksum string, a size and a content type, plus any unrecognized bytes kept so they
 * survive a decode and re-encode. Instances come from the constructor, from copy, or from the
 * mutable Builder, whose build call combines the set fields with buffered unknown fields. The
 * companion ADAPTER does all wire work: it measures, writes forward or in reverse, reads and
 * redacts. It skips any field equal to its default, so null, empty strings and zero are not
 * written.
 */
package com.stripe.proto.model.config

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import com.stripe.proto.model.common.UrlPb
import java.io.IOException
import okio.ByteString

/**
 * Configuration for a boot asset bundle.
 */
class BootAssetBundleConfig(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.common.UrlPb#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bundleUrl",
    schemaIndex = 0,
  )
  val bundle_url: UrlPb? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "checksumSha256",
    schemaIndex = 1,
  )
  val checksum_sha256: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bundleSize",
    schemaIndex = 2,
  )
  val bundle_size: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "contentType",
    schemaIndex = 3,
  )
  val content_type: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BootAssetBundleConfig, BootAssetBundleConfig.Builder>(ADAPTER, unknownFields) {
  /**
   * Unknown fields are carried over too, so a message rebuilt from this builder re-encodes the
   * tags this schema does not know.
   */
  override fun newBuilder(): Builder = Builder().also {
    it.bundle_url = bundle_url
    it.checksum_sha256 = checksum_sha256
    it.bundle_size = bundle_size
    it.content_type = content_type
    it.addUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BootAssetBundleConfig) return false
    // Unknown bytes take part in equality, so two messages with identical known fields but
    // different unrecognized tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (bundle_url != other.bundle_url) return false
    if (checksum_sha256 != other.checksum_sha256) return false
    if (bundle_size != other.bundle_size) return false
    if (content_type != other.content_type) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with zero meaning not yet computed; a
    // message whose real hash is zero is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null URL contributes 0, so an absent URL and a URL hashing to 0 mix in the same way.
      result = result * 37 + (bundle_url?.hashCode() ?: 0)
      result = result * 37 + checksum_sha256.hashCode()
      result = result * 37 + bundle_size.hashCode()
      result = result * 37 + content_type.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only the URL is left out when unset; the strings and the size print even at their defaults,
    // and the strings pass through sanitize first.
    if (bundle_url != null) result += """bundle_url=$bundle_url"""
    result += """checksum_sha256=${sanitize(checksum_sha256)}"""
    result += """bundle_size=$bundle_size"""
    result += """content_type=${sanitize(content_type)}"""
    return result.joinToString(prefix = "BootAssetBundleConfig{", separator = ", ", postfix = "}")
  }

  /**
   * Unknown fields are kept unless a new value is passed, so a copy re-encodes the same
   * unrecognized bytes.
   */
  fun copy(
    bundle_url: UrlPb? = this.bundle_url,
    checksum_sha256: String = this.checksum_sha256,
    bundle_size: Long = this.bundle_size,
    content_type: String = this.content_type,
    unknownFields: ByteString = this.unknownFields,
  ): BootAssetBundleConfig = BootAssetBundleConfig(bundle_url, checksum_sha256, bundle_size, content_type, unknownFields)

  /**
   * Fields are public via JvmField and each setter returns this, so calls can be chained before
   * build.
   */
  class Builder : Message.Builder<BootAssetBundleConfig, Builder>() {
    @JvmField
    var bundle_url: UrlPb? = null

    @JvmField
    var checksum_sha256: String = ""

    @JvmField
    var bundle_size: Long = 0L

    @JvmField
    var content_type: String = ""

    fun bundle_url(bundle_url: UrlPb?): Builder {
      this.bundle_url = bundle_url
      return this
    }

    fun checksum_sha256(checksum_sha256: String): Builder {
      this.checksum_sha256 = checksum_sha256
      return this
    }

    fun bundle_size(bundle_size: Long): Builder {
      this.bundle_size = bundle_size
      return this
    }

    fun content_type(content_type: String): Builder {
      this.content_type = content_type
      return this
    }

    // buildUnknownFields supplies whatever bytes were added through addUnknownFields, such as
    // those copied in by newBuilder.
    override fun build(): BootAssetBundleConfig = BootAssetBundleConfig(
      bundle_url = bundle_url,
      checksum_sha256 = checksum_sha256,
      bundle_size = bundle_size,
      content_type = content_type,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    /**
     * LENGTH_DELIMITED is the encoding used when this message is nested inside another, and the
     * type URL identifies it when it is packed into an Any.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<BootAssetBundleConfig> = object : ProtoAdapter<BootAssetBundleConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      BootAssetBundleConfig::class, 
      "type.googleapis.com/com.stripe.proto.model.config.BootAssetBundleConfig", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/terminal/pub/message/config/armada_config.proto"
    ) {
      override fun encodedSize(value: BootAssetBundleConfig): Int {
        // The size starts from the raw unknown bytes and adds each non-default field with its key.
        // A 64-character checksum adds 1 key byte, 1 length byte and 64 data bytes, which is 66.
        var size = value.unknownFields.size
        if (value.bundle_url != null) size += UrlPb.ADAPTER.encodedSizeWithTag(1, value.bundle_url)
        if (value.checksum_sha256 != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.checksum_sha256)
        // INT64 uses a plain varint, so a negative size such as -1 costs 10 bytes plus 1 key byte.
        if (value.bundle_size != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.bundle_size)
        if (value.content_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.content_type)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: BootAssetBundleConfig) {
        // Known fields go out in ascending tag order and the unknown bytes are appended last.
        if (value.bundle_url != null) UrlPb.ADAPTER.encodeWithTag(writer, 1, value.bundle_url)
        if (value.checksum_sha256 != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.checksum_sha256)
        if (value.bundle_size != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.bundle_size)
        if (value.content_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content_type)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: BootAssetBundleConfig) {
        // The reverse writer fills its buffer from the end toward the start, so the steps run in
        // the opposite order: unknown bytes written first end up last, and tag 1 written last ends
        // up first, giving the same byte layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.content_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content_type)
        if (value.bundle_size != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.bundle_size)
        if (value.checksum_sha256 != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.checksum_sha256)
        if (value.bundle_url != null) UrlPb.ADAPTER.encodeWithTag(writer, 1, value.bundle_url)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): BootAssetBundleConfig {
        // Each local starts at its default, so a tag absent from the input leaves the default in
        // the result.
        var bundle_url: UrlPb? = null
        var checksum_sha256: String = ""
        var bundle_size: Long = 0L
        var content_type: String = ""
        // forEachTag reads tags until the message ends and returns the bytes of every field routed
        // to readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag repeats, plain assignment means the last occurrence replaces any earlier
            // one.
            1 -> bundle_url = UrlPb.ADAPTER.decode(reader)
            2 -> checksum_sha256 = ProtoAdapter.STRING.decode(reader)
            3 -> bundle_size = ProtoAdapter.INT64.decode(reader)
            4 -> content_type = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BootAssetBundleConfig(
          bundle_url = bundle_url,
          checksum_sha256 = checksum_sha256,
          bundle_size = bundle_size,
          content_type = content_type,
          unknownFields = unknownFields
        )
      }

      // Only the nested URL is passed through its own redact and unknown bytes are dropped; the
      // checksum, size and content type are kept as they are.
      override fun redact(value: BootAssetBundleConfig): BootAssetBundleConfig = value.copy(
        bundle_url = value.bundle_url?.let { UrlPb.ADAPTER.redact(it) },
        unknownFields = ByteString.EMPTY
      )
    }
    
    private const val serialVersionUID: Long = 0L
    /**
     * Creates a Builder, runs body with it as receiver to set fields, then returns the built
     * message.
     */
    inline fun build(body: Builder.() -> Unit): BootAssetBundleConfig = Builder().apply(body).build()
  }
}
