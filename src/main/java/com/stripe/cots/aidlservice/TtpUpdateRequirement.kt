/*
 * Defines a proto3 message on the Wire runtime that holds at most one of three update
 * requirements. The OS requirement carries an Int apiLevel, and the patch and SDK requirements
 * each carry a String version; all three also carry a Long requiredAtMs. Each class is immutable
 * and pairs with a mutable Builder for step-by-step construction. Each class also has a companion
 * ProtoAdapter that sizes, encodes, decodes and redacts it. The outer adapter hands each oneof
 * member to the nested class's adapter under tags 1 to 3. The outer constructor checks the
 * at-most-one rule, and Builder.build, copy and decode all pass through that constructor.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.countNonNull
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * `oneof requirement`: at most one of [os], [patch] and [sdk] is set.
 */
class TtpUpdateRequirement(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.cots.aidlservice.TtpUpdateRequirement${'$'}OsRequirement#ADAPTER",
    oneofName = "requirement",
    schemaIndex = 0
  )
  @JvmField
  val os: OsRequirement? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.cots.aidlservice.TtpUpdateRequirement${'$'}PatchRequirement#ADAPTER",
    oneofName = "requirement",
    schemaIndex = 1
  )
  @JvmField
  val patch: PatchRequirement? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.cots.aidlservice.TtpUpdateRequirement${'$'}SdkRequirement#ADAPTER",
    oneofName = "requirement",
    schemaIndex = 2
  )
  @JvmField
  val sdk: SdkRequirement? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TtpUpdateRequirement, TtpUpdateRequirement.Builder>(ADAPTER, unknownFields) {
  /**
   * Enforces the oneof rule on every construction path, including decode and copy. For example,
   * TtpUpdateRequirement(os = a, patch = b) throws IllegalArgumentException, while all three being
   * null is allowed and means no requirement is set.
   */
  init {
    require(countNonNull(os, patch, sdk) <= 1) {
      "At most one of os, patch, sdk may be non-null"
    }
  }

  /**
   * Copies the members straight into the builder fields rather than through the setter methods,
   * which would clear each other. Since this instance already holds at most one member, the
   * builder starts in the same valid state.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.os = os
    builder.patch = patch
    builder.sdk = sdk
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Equality includes unknownFields, so two messages with the same os, patch and sdk but different
   * unrecognised bytes from the wire are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TtpUpdateRequirement) return false
    if (unknownFields != other.unknownFields) return false
    if (os != other.os) return false
    if (patch != other.patch) return false
    if (sdk != other.sdk) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is the cache field on the Message base class, and 0 means not yet computed. A
    // result that happens to be 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null member contributes 0. With only patch set, the result is ((u*37 + 0)*37 + p)*37 +
      // 0, where u and p are the unknownFields and patch hashes.
      result = result * 37 + (os?.hashCode() ?: 0)
      result = result * 37 + (patch?.hashCode() ?: 0)
      result = result * 37 + (sdk?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // Only set members are listed and unknownFields are never shown, so a message with nothing set
    // prints as TtpUpdateRequirement{}.
    val result = mutableListOf<String>()
    if (os != null) result += """os=$os"""
    if (patch != null) result += """patch=$patch"""
    if (sdk != null) result += """sdk=$sdk"""
    return result.joinToString(prefix = "TtpUpdateRequirement{", separator = ", ", postfix = "}")
  }

  /**
   * copy goes back through the constructor, so copy(sdk = s) on a message that already has os
   * throws. To switch members, pass os = null in the same call.
   */
  fun copy(
    os: OsRequirement? = this.os,
    patch: PatchRequirement? = this.patch,
    sdk: SdkRequirement? = this.sdk,
    unknownFields: ByteString = this.unknownFields
  ): TtpUpdateRequirement = TtpUpdateRequirement(os, patch, sdk, unknownFields)

  /**
   * Pairs an Int apiLevel with a Long requiredAtMs. Both are proto3 scalars, so a value of 0
   * counts as unset and is left off the wire.
   */
  class OsRequirement(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
    )
    @JvmField
    val apiLevel: Int = 0,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
    )
    @JvmField
    val requiredAtMs: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<OsRequirement, OsRequirement.Builder>(ADAPTER, unknownFields) {
    // Carries the fields and unknown bytes over, so build() on an untouched builder gives a
    // message equal to this one.
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.apiLevel = apiLevel
      builder.requiredAtMs = requiredAtMs
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is OsRequirement) return false
      if (unknownFields != other.unknownFields) return false
      if (apiLevel != other.apiLevel) return false
      if (requiredAtMs != other.requiredAtMs) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + apiLevel.hashCode()
        result = result * 37 + requiredAtMs.hashCode()
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // Unlike the outer message, both fields are always printed, zeros included, e.g.
      // OsRequirement{apiLevel=0, requiredAtMs=0}.
      result += """apiLevel=$apiLevel"""
      result += """requiredAtMs=$requiredAtMs"""
      return result.joinToString(prefix = "OsRequirement{", separator = ", ", postfix = "}")
    }

    fun copy(
      apiLevel: Int = this.apiLevel,
      requiredAtMs: Long = this.requiredAtMs,
      unknownFields: ByteString = this.unknownFields
    ): OsRequirement = OsRequirement(apiLevel, requiredAtMs, unknownFields)

    // Mutable counterpart used by newBuilder and the companion build. Its fields start at the
    // proto3 defaults, so any field left unset builds as 0.
    class Builder : Message.Builder<OsRequirement, Builder>() {
      @JvmField
      var apiLevel: Int = 0

      @JvmField
      var requiredAtMs: Long = 0L

      fun apiLevel(apiLevel: Int): Builder {
        this.apiLevel = apiLevel
        return this
      }

      fun requiredAtMs(requiredAtMs: Long): Builder {
        this.requiredAtMs = requiredAtMs
        return this
      }

      // Unknown fields added through addUnknownFields are carried into the built message by
      // buildUnknownFields.
      override fun build(): OsRequirement = OsRequirement(apiLevel, requiredAtMs, buildUnknownFields())
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<OsRequirement> = object : ProtoAdapter<OsRequirement>(
        FieldEncoding.LENGTH_DELIMITED, 
        OsRequirement::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.TtpUpdateRequirement.OsRequirement", 
        PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
      ) {
        // Must skip exactly the same zero fields as both encode overloads, because when this
        // message is nested the result becomes its length prefix. For example, apiLevel 0 with
        // requiredAtMs 5 counts only the tag-2 field plus unknownFields.
        override fun encodedSize(value: OsRequirement): Int {
          var size = value.unknownFields.size
          if (value.apiLevel != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.apiLevel)
          if (value.requiredAtMs != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.requiredAtMs)
          return size
        }

        override fun encode(writer: ProtoWriter, value: OsRequirement) {
          // Writes known fields in ascending tag order, then appends unknown fields unchanged so
          // they survive a decode-then-encode round trip.
          if (value.apiLevel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.apiLevel)
          if (value.requiredAtMs != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.requiredAtMs)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: OsRequirement) {
          // ReverseProtoWriter fills its buffer from the end, so the steps run backwards: unknown
          // fields, then tag 2, then tag 1. The output bytes match the forward encode.
          writer.writeBytes(value.unknownFields)
          if (value.requiredAtMs != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.requiredAtMs)
          if (value.apiLevel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.apiLevel)
        }

        override fun decode(reader: ProtoReader): OsRequirement {
          // Locals start at the proto3 defaults, so a missing tag decodes to 0. forEachTag
          // collects the bytes of every tag that reaches the else branch and returns them as
          // unknownFields.
          var apiLevel = 0
          var requiredAtMs = 0L
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // If a tag appears more than once, each read overwrites the last, so the final
              // occurrence wins.
              1 -> apiLevel = ProtoAdapter.INT32.decode(reader)
              2 -> requiredAtMs = ProtoAdapter.INT64.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return OsRequirement(apiLevel, requiredAtMs, unknownFields)
        }

        // Redaction only drops unknownFields. Neither field is marked redacted, so apiLevel and
        // requiredAtMs are kept.
        override fun redact(value: OsRequirement): OsRequirement = value.copy(unknownFields = ByteString.EMPTY)
      }

      /**
       * DSL-style factory: OsRequirement.build { apiLevel = 33 } yields apiLevel 33 and
       * requiredAtMs 0.
       */
      fun build(body: Builder.() -> Unit): OsRequirement {
        val builder = Builder()
        builder.body()
        return builder.build()
      }
      
      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Pairs a String version with a Long requiredAtMs. An empty version is the proto3 default and is
   * not written to the wire.
   */
  class PatchRequirement(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
    )
    @JvmField
    val version: String = "",
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
    )
    @JvmField
    val requiredAtMs: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<PatchRequirement, PatchRequirement.Builder>(ADAPTER, unknownFields) {
    /**
     * Starts the builder from this message's values, unknown bytes included.
     */
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.version = version
      builder.requiredAtMs = requiredAtMs
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is PatchRequirement) return false
      // Unknown bytes take part in equality, as in the outer message.
      if (unknownFields != other.unknownFields) return false
      if (version != other.version) return false
      if (requiredAtMs != other.requiredAtMs) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + version.hashCode()
        result = result * 37 + requiredAtMs.hashCode()
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // The version goes through Wire's sanitize before it is embedded; requiredAtMs is printed as
      // is. Both fields appear even at their defaults.
      result += """version=${sanitize(version)}"""
      result += """requiredAtMs=$requiredAtMs"""
      return result.joinToString(prefix = "PatchRequirement{", separator = ", ", postfix = "}")
    }

    fun copy(
      version: String = this.version,
      requiredAtMs: Long = this.requiredAtMs,
      unknownFields: ByteString = this.unknownFields
    ): PatchRequirement = PatchRequirement(version, requiredAtMs, unknownFields)

    /**
     * The fields are declared in a different order from the constructor, but build passes them by
     * name to the right parameters, version then requiredAtMs.
     */
    class Builder : Message.Builder<PatchRequirement, Builder>() {
      @JvmField
      var requiredAtMs: Long = 0L

      @JvmField
      var version: String = ""

      fun version(version: String): Builder {
        this.version = version
        return this
      }

      fun requiredAtMs(requiredAtMs: Long): Builder {
        this.requiredAtMs = requiredAtMs
        return this
      }

      // Each call creates a new immutable message; later changes to the builder do not affect
      // messages already built.
      override fun build(): PatchRequirement = PatchRequirement(version, requiredAtMs, buildUnknownFields())
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<PatchRequirement> = object : ProtoAdapter<PatchRequirement>(
        FieldEncoding.LENGTH_DELIMITED, 
        PatchRequirement::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.TtpUpdateRequirement.PatchRequirement", 
        PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
      ) {
        override fun encodedSize(value: PatchRequirement): Int {
          var size = value.unknownFields.size
          // Uses the same empty-string and zero checks as both encode overloads, so a default
          // PatchRequirement sizes to its unknownFields alone.
          if (value.version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.version)
          if (value.requiredAtMs != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.requiredAtMs)
          return size
        }

        override fun encode(writer: ProtoWriter, value: PatchRequirement) {
          // Tag 1 is written as a length-delimited UTF-8 string, then tag 2, then the preserved
          // unknown bytes.
          if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
          if (value.requiredAtMs != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.requiredAtMs)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: PatchRequirement) {
          // Runs in reverse order for the backward-filling writer, giving the same bytes as the
          // forward encode.
          writer.writeBytes(value.unknownFields)
          if (value.requiredAtMs != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.requiredAtMs)
          if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
        }

        override fun decode(reader: ProtoReader): PatchRequirement {
          // A patch requirement with no tag 1 on the wire decodes with an empty version, the same
          // as one built without a version.
          var version = ""
          var requiredAtMs = 0L
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> version = ProtoAdapter.STRING.decode(reader)
              2 -> requiredAtMs = ProtoAdapter.INT64.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return PatchRequirement(version, requiredAtMs, unknownFields)
        }

        // Keeps version and requiredAtMs and drops only the unrecognised bytes.
        override fun redact(value: PatchRequirement): PatchRequirement = value.copy(unknownFields = ByteString.EMPTY)
      }

      fun build(body: Builder.() -> Unit): PatchRequirement {
        val builder = Builder()
        builder.body()
        return builder.build()
      }
      
      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Same fields, tags and wire layout as PatchRequirement. It is a separate type so the outer
   * oneof can tell an SDK requirement (tag 3) from a patch requirement (tag 2).
   */
  class SdkRequirement(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
    )
    @JvmField
    val version: String = "",
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
    )
    @JvmField
    val requiredAtMs: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<SdkRequirement, SdkRequirement.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies fields and unknown bytes, as the other nested builders do.
     */
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.version = version
      builder.requiredAtMs = requiredAtMs
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is SdkRequirement) return false
      if (unknownFields != other.unknownFields) return false
      if (version != other.version) return false
      if (requiredAtMs != other.requiredAtMs) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + version.hashCode()
        result = result * 37 + requiredAtMs.hashCode()
        hashCode = result
      }
      return result
    }

    /**
     * Prints both fields even at their defaults, with the version passed through sanitize.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """version=${sanitize(version)}"""
      result += """requiredAtMs=$requiredAtMs"""
      return result.joinToString(prefix = "SdkRequirement{", separator = ", ", postfix = "}")
    }

    fun copy(
      version: String = this.version,
      requiredAtMs: Long = this.requiredAtMs,
      unknownFields: ByteString = this.unknownFields
    ): SdkRequirement = SdkRequirement(version, requiredAtMs, unknownFields)

    /**
     * Builder fields start at the proto3 defaults of "" and 0L.
     */
    class Builder : Message.Builder<SdkRequirement, Builder>() {
      @JvmField
      var requiredAtMs: Long = 0L

      @JvmField
      var version: String = ""

      fun version(version: String): Builder {
        this.version = version
        return this
      }

      fun requiredAtMs(requiredAtMs: Long): Builder {
        this.requiredAtMs = requiredAtMs
        return this
      }

      override fun build(): SdkRequirement = SdkRequirement(version, requiredAtMs, buildUnknownFields())
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<SdkRequirement> = object : ProtoAdapter<SdkRequirement>(
        FieldEncoding.LENGTH_DELIMITED, 
        SdkRequirement::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.TtpUpdateRequirement.SdkRequirement", 
        PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
      ) {
        override fun encodedSize(value: SdkRequirement): Int {
          var size = value.unknownFields.size
          // Must skip the same default fields as encode, or a nested length prefix would not match
          // the bytes written.
          if (value.version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.version)
          if (value.requiredAtMs != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.requiredAtMs)
          return size
        }

        override fun encode(writer: ProtoWriter, value: SdkRequirement) {
          if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
          if (value.requiredAtMs != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.requiredAtMs)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: SdkRequirement) {
          // Backward writer: unknown bytes first, then tag 2, then tag 1, matching the forward
          // byte order.
          writer.writeBytes(value.unknownFields)
          if (value.requiredAtMs != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.requiredAtMs)
          if (value.version != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
        }

        override fun decode(reader: ProtoReader): SdkRequirement {
          var version = ""
          var requiredAtMs = 0L
          // Unhandled tags are kept as unknownFields and written back out by encode.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> version = ProtoAdapter.STRING.decode(reader)
              2 -> requiredAtMs = ProtoAdapter.INT64.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return SdkRequirement(version, requiredAtMs, unknownFields)
        }

        // Only unknown bytes are removed; the version string is left intact.
        override fun redact(value: SdkRequirement): SdkRequirement = value.copy(unknownFields = ByteString.EMPTY)
      }

      fun build(body: Builder.() -> Unit): SdkRequirement {
        val builder = Builder()
        builder.body()
        return builder.build()
      }
      
      private const val serialVersionUID: Long = 0L
    }
  }

  class Builder : Message.Builder<TtpUpdateRequirement, Builder>() {
    @JvmField
    var os: OsRequirement? = null

    @JvmField
    var patch: PatchRequirement? = null

    @JvmField
    var sdk: SdkRequirement? = null

    /**
     * Passing null clears all three members, leaving no requirement set.
     */
    fun os(os: OsRequirement?): Builder {
      this.os = os
      this.patch = null
      this.sdk = null
      return this
    }

    /**
     * Selecting patch discards any os or sdk set earlier, so the last setter called wins.
     */
    fun patch(patch: PatchRequirement?): Builder {
      this.patch = patch
      this.os = null
      this.sdk = null
      return this
    }

    /**
     * Same rule as the other setters: sdk replaces whichever member was set before.
     */
    fun sdk(sdk: SdkRequirement?): Builder {
      this.sdk = sdk
      this.os = null
      this.patch = null
      return this
    }

    /**
     * Goes through the constructor, so a builder whose vars were assigned directly with two
     * members throws here.
     */
    override fun build(): TtpUpdateRequirement = TtpUpdateRequirement(os, patch, sdk, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TtpUpdateRequirement> = object : ProtoAdapter<TtpUpdateRequirement>(
      FieldEncoding.LENGTH_DELIMITED, 
      TtpUpdateRequirement::class, 
      "type.googleapis.com/com.stripe.cots.aidlservice.TtpUpdateRequirement", 
      PROTO_3, 
      null, 
      "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
    ) {
      // encodedSizeWithTag returns 0 for a null member, so only the one set member and the
      // unknownFields count. The nested size includes its tag and length prefix.
      override fun encodedSize(value: TtpUpdateRequirement): Int {
        var size = value.unknownFields.size
        size += OsRequirement.ADAPTER.encodedSizeWithTag(1, value.os)
        size += PatchRequirement.ADAPTER.encodedSizeWithTag(2, value.patch)
        size += SdkRequirement.ADAPTER.encodedSizeWithTag(3, value.sdk)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TtpUpdateRequirement) {
        // encodeWithTag writes nothing for null, so at most one of these three calls emits bytes.
        OsRequirement.ADAPTER.encodeWithTag(writer, 1, value.os)
        PatchRequirement.ADAPTER.encodeWithTag(writer, 2, value.patch)
        SdkRequirement.ADAPTER.encodeWithTag(writer, 3, value.sdk)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: TtpUpdateRequirement) {
        // Reverse order for the backward-filling writer, so the bytes come out in ascending tag
        // order.
        writer.writeBytes(value.unknownFields)
        SdkRequirement.ADAPTER.encodeWithTag(writer, 3, value.sdk)
        PatchRequirement.ADAPTER.encodeWithTag(writer, 2, value.patch)
        OsRequirement.ADAPTER.encodeWithTag(writer, 1, value.os)
      }

      override fun decode(reader: ProtoReader): TtpUpdateRequirement {
        var os: OsRequirement? = null
        var patch: PatchRequirement? = null
        var sdk: SdkRequirement? = null
        // Each tag decodes a whole nested message through its own adapter. If the input carries
        // more than one of tags 1 to 3, all are kept and the constructor below throws
        // IllegalArgumentException. If one tag repeats, only its last message is kept.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> os = OsRequirement.ADAPTER.decode(reader)
            2 -> patch = PatchRequirement.ADAPTER.decode(reader)
            3 -> sdk = SdkRequirement.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TtpUpdateRequirement(os, patch, sdk, unknownFields)
      }

      // Redacts recursively: the set member goes through its own adapter's redact, so nested
      // unknownFields are dropped too. The choice of member is left unchanged.
      override fun redact(value: TtpUpdateRequirement): TtpUpdateRequirement = value.copy(
        os = value.os?.let(OsRequirement.ADAPTER::redact),
        patch = value.patch?.let(PatchRequirement.ADAPTER::redact),
        sdk = value.sdk?.let(SdkRequirement.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * For example, build { sdk(s) } sets only sdk. Assigning the os and sdk properties directly
     * inside the block would make build() throw.
     */
    fun build(body: Builder.() -> Unit): TtpUpdateRequirement {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
    
    /**
     * Fixes the serial version used when the message is Java-serialized.
     */
    private const val serialVersionUID: Long = 0L
  }
}
