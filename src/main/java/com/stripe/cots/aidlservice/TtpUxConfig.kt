/*
 * Defines a proto3 message tree for visual options and serializes it with the Wire library. The
 * options are an optional tap-zone placement, an optional color scheme holding three color
 * overrides, and a theme. Each message type pairs an immutable value class with a mutable Builder
 * and a companion ProtoAdapter: newBuilder copies values out, build() copies them back in, and the
 * adapter turns them into bytes and back. Encoding descends from TtpUxConfig.ADAPTER into the
 * adapters for TapZoneOverride and ColorScheme, then into ColorOverride, and decoding climbs back
 * up the same path. Fields at their proto3 identity value are left off the wire, and unrecognised
 * tags and enum numbers are kept in unknownFields so they survive a decode and re-encode.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import okio.ByteString

/**
 * Root message. Every constructor parameter has a default, so TtpUxConfig() is the empty config:
 * no tap-zone override, no color scheme, Theme.SYSTEM and no unknown bytes. Encoding it produces
 * zero bytes.
 */
class TtpUxConfig(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.cots.aidlservice.TtpUxConfig${'$'}TapZoneOverride#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  @JvmField
  val tapZoneOverride: TapZoneOverride? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.cots.aidlservice.TtpUxConfig${'$'}ColorScheme#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  @JvmField
  val colorScheme: ColorScheme? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.cots.aidlservice.TtpUxConfig${'$'}Theme#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  @JvmField
  val theme: Theme = Theme.SYSTEM,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TtpUxConfig, TtpUxConfig.Builder>(ADAPTER, unknownFields) {
  /**
   * The builder is seeded with every field and the retained unknown bytes, so calling build() on
   * an untouched result gives a message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.tapZoneOverride = tapZoneOverride
    builder.colorScheme = colorScheme
    builder.theme = theme
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Equality includes unknownFields, so two configs with identical known fields still differ if
   * one was decoded from bytes carrying an extra tag. Nested messages are compared through their
   * own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TtpUxConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (tapZoneOverride != other.tapZoneOverride) return false
    if (colorScheme != other.colorScheme) return false
    if (theme != other.theme) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode slot, where 0 means not yet computed, so a
   * message whose hash really is 0 is recomputed on each call. Caching holds because every field
   * is a val. The value starts from unknownFields and folds in each field with a factor of 37,
   * counting absent nested messages as 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (tapZoneOverride?.hashCode() ?: 0)
      result = result * 37 + (colorScheme?.hashCode() ?: 0)
      result = result * 37 + theme.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Null nested messages are omitted, but theme is always listed, so the empty config prints as
   * TtpUxConfig{theme=SYSTEM}. Unknown bytes are never printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (tapZoneOverride != null) result += """tapZoneOverride=$tapZoneOverride"""
    if (colorScheme != null) result += """colorScheme=$colorScheme"""
    result += """theme=$theme"""
    return result.joinToString(prefix = "TtpUxConfig{", separator = ", ", postfix = "}")
  }

  /**
   * Each argument defaults to the current value, so copy(theme = Theme.DARK) changes only the
   * theme and keeps the nested messages and unknown bytes.
   */
  fun copy(
    tapZoneOverride: TapZoneOverride? = this.tapZoneOverride,
    colorScheme: ColorScheme? = this.colorScheme,
    theme: Theme = this.theme,
    unknownFields: ByteString = this.unknownFields
  ): TtpUxConfig =
      TtpUxConfig(tapZoneOverride, colorScheme, theme, unknownFields)

  /**
   * Mutable counterpart used by newBuilder and by the companion build DSL. Its fields start at the
   * constructor defaults, so an untouched builder builds the empty config.
   */
  class Builder : Message.Builder<TtpUxConfig, Builder>() {
    @JvmField
    var tapZoneOverride: TapZoneOverride? = null

    @JvmField
    var colorScheme: ColorScheme? = null

    @JvmField
    var theme: Theme = Theme.SYSTEM

    // Setters return the builder itself so calls can be chained; passing null clears the override.
    fun tapZoneOverride(tapZoneOverride: TapZoneOverride?): Builder {
      this.tapZoneOverride = tapZoneOverride
      return this
    }

    fun colorScheme(colorScheme: ColorScheme?): Builder {
      this.colorScheme = colorScheme
      return this
    }

    fun theme(theme: Theme): Builder {
      this.theme = theme
      return this
    }

    // Unknown bytes gathered on this builder through addUnknownFields are carried into the new
    // message here.
    override fun build(): TtpUxConfig = TtpUxConfig(
      tapZoneOverride = tapZoneOverride,
      colorScheme = colorScheme,
      theme = theme,
      unknownFields = buildUnknownFields()
    )
  }

  /**
   * Placement choices for the tap-zone override. value is the number written on the wire and
   * mapped back to a constant by fromValue.
   */
  enum class Indicator(
    override val value: Int
  ) : WireEnum {
    /**
     * DEFAULT is the proto3 identity value: TapZoneOverride never writes it, and an absent tag
     * decodes to it.
     */
    DEFAULT(0),

    ABOVE(1),

    BELOW(2),

    LEFT(3),

    RIGHT(4),

    FRONT(5),

    BEHIND(6);

    companion object {
      /**
       * The third constructor argument is the proto3 identity constant. Numbers that fromValue
       * rejects make decoding throw ProtoAdapter.EnumConstantNotFoundException, which
       * TapZoneOverride's decode catches.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Indicator> = object : EnumAdapter<Indicator>(
        Indicator::class,
        Syntax.PROTO_3,
        DEFAULT
      ) {
        override fun fromValue(value: Int): Indicator? = Indicator.fromValue(value)
      }

      /**
       * Maps wire numbers 0 to 6 to constants; any other number, such as 7 or -1, yields null
       * instead of throwing.
       */
      @JvmStatic
      fun fromValue(value: Int): Indicator? = when (value) {
        0 -> DEFAULT
        1 -> ABOVE
        2 -> BELOW
        3 -> LEFT
        4 -> RIGHT
        5 -> FRONT
        6 -> BEHIND
        else -> null
      }
    }
  }

  /**
   * Appearance mode. SYSTEM, with value 0, is the identity value, so a config whose theme is
   * SYSTEM writes no tag 3.
   */
  enum class Theme(
    override val value: Int
  ) : WireEnum {
    SYSTEM(0),

    LIGHT(1),

    DARK(2);

    companion object {
      /**
       * Works the same way as Indicator.ADAPTER: SYSTEM is the identity, and numbers outside 0 to
       * 2 surface as EnumConstantNotFoundException for TtpUxConfig's decode to catch.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Theme> = object : EnumAdapter<Theme>(
        Theme::class,
        Syntax.PROTO_3,
        SYSTEM
      ) {
        override fun fromValue(value: Int): Theme? = Theme.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): Theme? = when (value) {
        0 -> SYSTEM
        1 -> LIGHT
        2 -> DARK
        else -> null
      }
    }
  }

  /**
   * Tap-zone placement: an indicator position plus two float biases. All three default to identity
   * values, so TapZoneOverride() encodes to zero bytes. Set inside a parent, it is still written
   * there as tag 1 with a zero-length body.
   */
  class TapZoneOverride(
    @field:WireField(
      tag = 1,
      adapter = "com.stripe.cots.aidlservice.TtpUxConfig${'$'}Indicator#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
    )
    @JvmField
    val indicator: Indicator = Indicator.DEFAULT,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
    )
    @JvmField
    val xBias: Float = 0f,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2
    )
    @JvmField
    val yBias: Float = 0f,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<TapZoneOverride, TapZoneOverride.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.indicator = indicator
      builder.xBias = xBias
      builder.yBias = yBias
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TapZoneOverride) return false
      if (unknownFields != other.unknownFields) return false
      if (indicator != other.indicator) return false
      if (xBias != other.xBias) return false
      if (yBias != other.yBias) return false
      return true
    }

    /**
     * Float fields contribute through Float.hashCode; the caching and the factor of 37 follow
     * TtpUxConfig.hashCode.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + indicator.hashCode()
        result = result * 37 + xBias.hashCode()
        result = result * 37 + yBias.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * Every field is printed because none is nullable, so a fresh instance prints
     * TapZoneOverride{indicator=DEFAULT, xBias=0.0, yBias=0.0}.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """indicator=$indicator"""
      result += """xBias=$xBias"""
      result += """yBias=$yBias"""
      return result.joinToString(prefix = "TapZoneOverride{", separator = ", ", postfix = "}")
    }

    fun copy(
      indicator: Indicator = this.indicator,
      xBias: Float = this.xBias,
      yBias: Float = this.yBias,
      unknownFields: ByteString = this.unknownFields
    ): TapZoneOverride = TapZoneOverride(indicator, xBias, yBias, unknownFields)

    /**
     * Defaults match the constructor, so fields left untouched build to their identity values and
     * are not encoded.
     */
    class Builder : Message.Builder<TapZoneOverride, Builder>() {
      @JvmField
      var indicator: Indicator = Indicator.DEFAULT

      @JvmField
      var xBias: Float = 0f

      @JvmField
      var yBias: Float = 0f

      fun indicator(indicator: Indicator): Builder {
        this.indicator = indicator
        return this
      }

      fun xBias(xBias: Float): Builder {
        this.xBias = xBias
        return this
      }

      fun yBias(yBias: Float): Builder {
        this.yBias = yBias
        return this
      }

      override fun build(): TapZoneOverride = TapZoneOverride(
        indicator = indicator,
        xBias = xBias,
        yBias = yBias,
        unknownFields = buildUnknownFields()
      )
    }

    companion object {
      /**
       * Length-delimited proto3 adapter; the type URL and proto path are handed unchanged to the
       * ProtoAdapter constructor.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<TapZoneOverride> = object : ProtoAdapter<TapZoneOverride>(
        FieldEncoding.LENGTH_DELIMITED, 
        TapZoneOverride::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.TtpUxConfig.TapZoneOverride", 
        Syntax.PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
      ) {
        // Must agree byte for byte with both encode methods, because the forward encodeWithTag
        // path writes this total as the length prefix. Each field is counted only under the same
        // condition that encode uses to write it.
        override fun encodedSize(value: TapZoneOverride): Int {
          var size = value.unknownFields.size
          if (value.indicator != Indicator.DEFAULT) size += Indicator.ADAPTER.encodedSizeWithTag(1, value.indicator)
          // compareTo is used instead of !=, so -0f counts as different from 0f: a bias of -0f is
          // counted and written while 0f is skipped. NaN also compares as nonzero and is written.
          if (value.xBias.compareTo(0f) != 0) size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.xBias)
          if (value.yBias.compareTo(0f) != 0) size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.yBias)
          return size
        }

        // Fields go out in ascending tag order, followed by the retained unknown bytes.
        override fun encode(writer: ProtoWriter, value: TapZoneOverride) {
          if (value.indicator != Indicator.DEFAULT) Indicator.ADAPTER.encodeWithTag(writer, 1, value.indicator)
          if (value.xBias.compareTo(0f) != 0) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.xBias)
          if (value.yBias.compareTo(0f) != 0) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.yBias)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the end, so this writes unknown bytes first and
        // then the tags in descending order; the finished bytes match the forward encode.
        override fun encode(writer: ReverseProtoWriter, value: TapZoneOverride) {
          writer.writeBytes(value.unknownFields)
          if (value.yBias.compareTo(0f) != 0) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.yBias)
          if (value.xBias.compareTo(0f) != 0) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.xBias)
          if (value.indicator != Indicator.DEFAULT) Indicator.ADAPTER.encodeWithTag(writer, 1, value.indicator)
        }

        // The locals start at identity values, so any tag missing from the input leaves its field
        // at the default. A repeated tag overwrites the earlier value, so the last occurrence
        // wins.
        override fun decode(reader: ProtoReader): TapZoneOverride {
          var indicator: Indicator = Indicator.DEFAULT
          var xBias: Float = 0f
          var yBias: Float = 0f
          // forEachTag returns the unknown bytes collected by readUnknownField and addUnknownField
          // during the loop.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // An indicator number with no constant, for example 9, leaves indicator at DEFAULT
              // and records tag 1 with varint 9 as an unknown field. Because encode writes
              // unknownFields, the 9 goes out again on re-encode.
              1 -> try { indicator = Indicator.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
              2 -> xBias = ProtoAdapter.FLOAT.decode(reader)
              3 -> yBias = ProtoAdapter.FLOAT.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TapZoneOverride(
            indicator = indicator,
            xBias = xBias,
            yBias = yBias,
            unknownFields = unknownFields
          )
        }

        // Redaction here only drops unknown bytes; indicator and both biases are kept.
        override fun redact(value: TapZoneOverride): TapZoneOverride = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      /**
       * DSL entry point: TapZoneOverride.build { xBias = 0.5f } runs the block on a fresh Builder
       * and builds it, leaving unset fields at their defaults.
       */
      fun build(body: Builder.() -> Unit): TapZoneOverride {
        val builder = Builder()
        builder.body()
        return builder.build()
      }
    }
  }

  /**
   * A single color given in one of two forms that share the oneof named color. At most one of
   * colorResource and colorValue may be set, and both null means no color is chosen.
   */
  class ColorOverride(
    colorResource: Int? = null,
    colorValue: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<ColorOverride, ColorOverride.Builder>(ADAPTER, unknownFields) {
    /**
     * Oneof members carry no OMIT_IDENTITY label, so a set value of 0 is still written, unlike the
     * proto3 scalars elsewhere in this file.
     */
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      oneofName = "color",
      schemaIndex = 0
    )
    @JvmField
    val colorResource: Int? = colorResource

    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      oneofName = "color",
      schemaIndex = 1
    )
    @JvmField
    val colorValue: Int? = colorValue

    /**
     * Enforces the oneof: passing both values throws IllegalArgumentException with the message
     * below, while passing neither is accepted.
     */
    init {
      require(countNonNull(colorResource, colorValue) <= 1) {
        "At most one of colorResource, colorValue may be non-null"
      }
    }

    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.colorResource = colorResource
      builder.colorValue = colorValue
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ColorOverride) return false
      if (unknownFields != other.unknownFields) return false
      if (colorResource != other.colorResource) return false
      if (colorValue != other.colorValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (colorResource?.hashCode() ?: 0)
        result = result * 37 + (colorValue?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    /**
     * Only the member that is set is printed, so an empty instance prints ColorOverride{}.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (colorResource != null) result += """colorResource=$colorResource"""
      if (colorValue != null) result += """colorValue=$colorValue"""
      return result.joinToString(prefix = "ColorOverride{", separator = ", ", postfix = "}")
    }

    fun copy(
      colorResource: Int? = this.colorResource,
      colorValue: Int? = this.colorValue,
      unknownFields: ByteString = this.unknownFields
    ): ColorOverride = ColorOverride(colorResource, colorValue, unknownFields)

    class Builder : Message.Builder<ColorOverride, Builder>() {
      @JvmField
      var colorResource: Int? = null

      @JvmField
      var colorValue: Int? = null

      // Setting one member clears the other, so the builder never holds both and build() cannot
      // trip the init check. For example, colorResource(5) followed by colorValue(7) leaves only
      // colorValue = 7.
      fun colorResource(colorResource: Int?): Builder {
        this.colorResource = colorResource
        this.colorValue = null
        return this
      }

      fun colorValue(colorValue: Int?): Builder {
        this.colorValue = colorValue
        this.colorResource = null
        return this
      }

      override fun build(): ColorOverride = ColorOverride(
        colorResource = colorResource,
        colorValue = colorValue,
        unknownFields = buildUnknownFields()
      )
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ColorOverride> = object : ProtoAdapter<ColorOverride>(
        FieldEncoding.LENGTH_DELIMITED, 
        ColorOverride::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.TtpUxConfig.ColorOverride", 
        Syntax.PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
      ) {
        // There is no identity test here: INT32's encodedSizeWithTag returns 0 for null, so only
        // the member that is set is counted, including an explicit 0.
        override fun encodedSize(value: ColorOverride): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.colorResource)
          size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.colorValue)
          return size
        }

        // encodeWithTag writes nothing for a null value, so at most one of these two calls emits
        // bytes.
        override fun encode(writer: ProtoWriter, value: ColorOverride) {
          ProtoAdapter.INT32.encodeWithTag(writer, 1, value.colorResource)
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.colorValue)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse order mirrors the forward encode: unknown bytes first, then tag 2, then tag 1.
        override fun encode(writer: ReverseProtoWriter, value: ColorOverride) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.colorValue)
          ProtoAdapter.INT32.encodeWithTag(writer, 1, value.colorResource)
        }

        // If the input carries both tags, both locals end non-null and the init check throws out
        // of decode. A single tag that repeats just keeps its last value.
        override fun decode(reader: ProtoReader): ColorOverride {
          var colorResource: Int? = null
          var colorValue: Int? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> colorResource = ProtoAdapter.INT32.decode(reader)
              2 -> colorValue = ProtoAdapter.INT32.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return ColorOverride(
            colorResource = colorResource,
            colorValue = colorValue,
            unknownFields = unknownFields
          )
        }

        // Redaction only drops unknown bytes; the color members are kept.
        override fun redact(value: ColorOverride): ColorOverride = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      /**
       * DSL entry point; under the builder's clearing rule, the member set last inside the block
       * is the one built.
       */
      fun build(body: Builder.() -> Unit): ColorOverride {
        val builder = Builder()
        builder.body()
        return builder.build()
      }
    }
  }

  /**
   * Three independent optional ColorOverride slots. A null slot means no override for that role,
   * while a present but empty ColorOverride is still written as a tag with an empty body.
   */
  class ColorScheme(
    @field:WireField(
      tag = 1,
      adapter = "com.stripe.cots.aidlservice.TtpUxConfig${'$'}ColorOverride#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
    )
    @JvmField
    val primaryColorOverride: ColorOverride? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.stripe.cots.aidlservice.TtpUxConfig${'$'}ColorOverride#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
    )
    @JvmField
    val errorColorOverride: ColorOverride? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.stripe.cots.aidlservice.TtpUxConfig${'$'}ColorOverride#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2
    )
    @JvmField
    val successColorOverride: ColorOverride? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<ColorScheme, ColorScheme.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies all three slots and the unknown bytes; the nested messages are immutable, so sharing
     * them between message and builder is harmless.
     */
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.primaryColorOverride = primaryColorOverride
      builder.errorColorOverride = errorColorOverride
      builder.successColorOverride = successColorOverride
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ColorScheme) return false
      if (unknownFields != other.unknownFields) return false
      if (primaryColorOverride != other.primaryColorOverride) return false
      if (errorColorOverride != other.errorColorOverride) return false
      if (successColorOverride != other.successColorOverride) return false
      return true
    }

    /**
     * A null slot contributes 0; present slots fold in their own cached hashes.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (primaryColorOverride?.hashCode() ?: 0)
        result = result * 37 + (errorColorOverride?.hashCode() ?: 0)
        result = result * 37 + (successColorOverride?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    /**
     * Null slots are omitted, so a scheme with no overrides prints ColorScheme{}.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (primaryColorOverride != null) result += """primaryColorOverride=$primaryColorOverride"""
      if (errorColorOverride != null) result += """errorColorOverride=$errorColorOverride"""
      if (successColorOverride != null) result += """successColorOverride=$successColorOverride"""
      return result.joinToString(prefix = "ColorScheme{", separator = ", ", postfix = "}")
    }

    fun copy(
      primaryColorOverride: ColorOverride? = this.primaryColorOverride,
      errorColorOverride: ColorOverride? = this.errorColorOverride,
      successColorOverride: ColorOverride? = this.successColorOverride,
      unknownFields: ByteString = this.unknownFields
    ): ColorScheme =
        ColorScheme(primaryColorOverride, errorColorOverride, successColorOverride,
        unknownFields)

    class Builder : Message.Builder<ColorScheme, Builder>() {
      @JvmField
      var primaryColorOverride: ColorOverride? = null

      @JvmField
      var errorColorOverride: ColorOverride? = null

      @JvmField
      var successColorOverride: ColorOverride? = null

      fun primaryColorOverride(primaryColorOverride: ColorOverride?): Builder {
        this.primaryColorOverride = primaryColorOverride
        return this
      }

      fun errorColorOverride(errorColorOverride: ColorOverride?): Builder {
        this.errorColorOverride = errorColorOverride
        return this
      }

      fun successColorOverride(successColorOverride: ColorOverride?): Builder {
        this.successColorOverride = successColorOverride
        return this
      }

      override fun build(): ColorScheme = ColorScheme(
        primaryColorOverride = primaryColorOverride,
        errorColorOverride = errorColorOverride,
        successColorOverride = successColorOverride,
        unknownFields = buildUnknownFields()
      )
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ColorScheme> = object : ProtoAdapter<ColorScheme>(
        FieldEncoding.LENGTH_DELIMITED, 
        ColorScheme::class, 
        "type.googleapis.com/com.stripe.cots.aidlservice.TtpUxConfig.ColorScheme", 
        Syntax.PROTO_3, 
        null, 
        "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
      ) {
        // A null slot adds nothing; a set slot adds its tag, its length prefix and the nested
        // ColorOverride size.
        override fun encodedSize(value: ColorScheme): Int {
          var size = value.unknownFields.size
          if (value.primaryColorOverride != null) size += ColorOverride.ADAPTER.encodedSizeWithTag(1, value.primaryColorOverride)
          if (value.errorColorOverride != null) size += ColorOverride.ADAPTER.encodedSizeWithTag(2, value.errorColorOverride)
          if (value.successColorOverride != null) size += ColorOverride.ADAPTER.encodedSizeWithTag(3, value.successColorOverride)
          return size
        }

        override fun encode(writer: ProtoWriter, value: ColorScheme) {
          if (value.primaryColorOverride != null) ColorOverride.ADAPTER.encodeWithTag(writer, 1, value.primaryColorOverride)
          if (value.errorColorOverride != null) ColorOverride.ADAPTER.encodeWithTag(writer, 2, value.errorColorOverride)
          if (value.successColorOverride != null) ColorOverride.ADAPTER.encodeWithTag(writer, 3, value.successColorOverride)
          writer.writeBytes(value.unknownFields)
        }

        // Slots are emitted from 3 down to 1 after the unknown bytes, so the result matches the
        // forward byte order.
        override fun encode(writer: ReverseProtoWriter, value: ColorScheme) {
          writer.writeBytes(value.unknownFields)
          if (value.successColorOverride != null) ColorOverride.ADAPTER.encodeWithTag(writer, 3, value.successColorOverride)
          if (value.errorColorOverride != null) ColorOverride.ADAPTER.encodeWithTag(writer, 2, value.errorColorOverride)
          if (value.primaryColorOverride != null) ColorOverride.ADAPTER.encodeWithTag(writer, 1, value.primaryColorOverride)
        }

        // Each slot is decoded from its length-delimited body by ColorOverride.ADAPTER. A body
        // that breaks the oneof rule aborts the whole decode, and a repeated slot tag replaces the
        // earlier value without merging.
        override fun decode(reader: ProtoReader): ColorScheme {
          var primaryColorOverride: ColorOverride? = null
          var errorColorOverride: ColorOverride? = null
          var successColorOverride: ColorOverride? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> primaryColorOverride = ColorOverride.ADAPTER.decode(reader)
              2 -> errorColorOverride = ColorOverride.ADAPTER.decode(reader)
              3 -> successColorOverride = ColorOverride.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return ColorScheme(
            primaryColorOverride = primaryColorOverride,
            errorColorOverride = errorColorOverride,
            successColorOverride = successColorOverride,
            unknownFields = unknownFields
          )
        }

        // Redaction recurses into each present override and clears unknown bytes at this level, so
        // no unknown field survives anywhere under a redacted ColorScheme.
        override fun redact(value: ColorScheme): ColorScheme = value.copy(
          primaryColorOverride = value.primaryColorOverride?.let(ColorOverride.ADAPTER::redact),
          errorColorOverride = value.errorColorOverride?.let(ColorOverride.ADAPTER::redact),
          successColorOverride = value.successColorOverride?.let(ColorOverride.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      fun build(body: Builder.() -> Unit): ColorScheme {
        val builder = Builder()
        builder.body()
        return builder.build()
      }
    }
  }

  companion object {
    /**
     * Entry point for reading and writing a whole config; it delegates each nested message to that
     * message's own adapter.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<TtpUxConfig> = object : ProtoAdapter<TtpUxConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      TtpUxConfig::class, 
      "type.googleapis.com/com.stripe.cots.aidlservice.TtpUxConfig", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/cots/aidlservice/ttp_aidl_model.proto"
    ) {
      // theme is counted only when it is not SYSTEM, while nested messages are counted whenever
      // non-null, even if they are empty.
      override fun encodedSize(value: TtpUxConfig): Int {
        var size = value.unknownFields.size
        if (value.tapZoneOverride != null) size += TapZoneOverride.ADAPTER.encodedSizeWithTag(1, value.tapZoneOverride)
        if (value.colorScheme != null) size += ColorScheme.ADAPTER.encodedSizeWithTag(2, value.colorScheme)
        if (value.theme != Theme.SYSTEM) size += Theme.ADAPTER.encodedSizeWithTag(3, value.theme)
        return size
      }

      // Forward order: tap zone, color scheme, theme, then unknown bytes; the conditions match
      // encodedSize exactly.
      override fun encode(writer: ProtoWriter, value: TtpUxConfig) {
        if (value.tapZoneOverride != null) TapZoneOverride.ADAPTER.encodeWithTag(writer, 1, value.tapZoneOverride)
        if (value.colorScheme != null) ColorScheme.ADAPTER.encodeWithTag(writer, 2, value.colorScheme)
        if (value.theme != Theme.SYSTEM) Theme.ADAPTER.encodeWithTag(writer, 3, value.theme)
        writer.writeBytes(value.unknownFields)
      }

      // Same bytes as the forward encode, produced back to front: unknown bytes, theme, color
      // scheme, then tap zone.
      override fun encode(writer: ReverseProtoWriter, value: TtpUxConfig) {
        writer.writeBytes(value.unknownFields)
        if (value.theme != Theme.SYSTEM) Theme.ADAPTER.encodeWithTag(writer, 3, value.theme)
        if (value.colorScheme != null) ColorScheme.ADAPTER.encodeWithTag(writer, 2, value.colorScheme)
        if (value.tapZoneOverride != null) TapZoneOverride.ADAPTER.encodeWithTag(writer, 1, value.tapZoneOverride)
      }

      // Missing tags leave tapZoneOverride and colorScheme null and theme at SYSTEM, so an empty
      // input decodes to the empty config.
      override fun decode(reader: ProtoReader): TtpUxConfig {
        var tapZoneOverride: TapZoneOverride? = null
        var colorScheme: ColorScheme? = null
        var theme: Theme = Theme.SYSTEM
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 or 2 replaces the earlier nested message; the two are not merged.
            1 -> tapZoneOverride = TapZoneOverride.ADAPTER.decode(reader)
            2 -> colorScheme = ColorScheme.ADAPTER.decode(reader)
            // An unknown theme number, for example 5, leaves theme at SYSTEM and keeps tag 3 with
            // varint 5 in unknownFields. On re-encode, theme is skipped as SYSTEM but the unknown
            // bytes write 5 back out.
            3 -> try { theme = Theme.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
            else -> reader.readUnknownField(tag)
          }
        }
        return TtpUxConfig(
          tapZoneOverride = tapZoneOverride,
          colorScheme = colorScheme,
          theme = theme,
          unknownFields = unknownFields
        )
      }

      // theme is kept as is. Both nested messages are redacted recursively and the top-level
      // unknown bytes are dropped, which also discards any unknown theme number held there.
      override fun redact(value: TtpUxConfig): TtpUxConfig = value.copy(
        tapZoneOverride = value.tapZoneOverride?.let(TapZoneOverride.ADAPTER::redact),
        colorScheme = value.colorScheme?.let(ColorScheme.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * DSL entry point: TtpUxConfig.build { theme = Theme.DARK } runs the block on a fresh Builder
     * and returns the built config.
     */
    fun build(body: Builder.() -> Unit): TtpUxConfig {
      val builder = Builder()
      builder.body()
      return builder.build()
    }
  }
}
