/*
 * Defines a protocol-buffer message, serialized with the Wire library, in which at most one of
 * nineteen nested component records may be set; together they form the "feature" group on tags 1
 * to 19, and the message also keeps the bytes of any fields it does not recognize. Instances come
 * from the constructor, from copy, from the Builder, whose per-member setters clear every other
 * member of the group, or from decoding, and each of these paths ends in the constructor, whose
 * init check rejects more than one non-null member. The companion ADAPTER moves instances to and
 * from the wire format: it sums encoded sizes, writes members in tag order with either a forward
 * or a reverse writer, and decodes tag by tag into local variables before calling the constructor.
 * Unknown bytes stay attached to the instance, count in equality and hashing, are written back on
 * encode, and are dropped only by redact.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import okio.ByteString

/**
 * Immutable message holding the feature group. Each member is nullable and defaults to null, so a
 * default-constructed instance has no member set. The WireField annotations bind each property to
 * its tag and nested adapter, and schemaIndex runs one below the tag. jsonName is given only where
 * the camel-case JSON name differs from the property name; forms, qr, surcharging, standalone and
 * donation are single words and carry none. unknownFields defaults to empty and is handed, with
 * ADAPTER, to the Message base class, which exposes it to the members below.
 */
@Suppress(
  "DEPRECATION", "DEPRECATED_SYNTAX",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED"
)
public class ComponentHealthDomain(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.DeviceBoot#ADAPTER",
    jsonName = "deviceBoot",
    oneofName = "feature",
    schemaIndex = 0
  )
  public val device_boot: DeviceBoot? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.Forms#ADAPTER",
    oneofName = "feature",
    schemaIndex = 1
  )
  public val forms: Forms? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.OfflineMode#ADAPTER",
    jsonName = "offlineMode",
    oneofName = "feature",
    schemaIndex = 2
  )
  public val offline_mode: OfflineMode? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.Qr#ADAPTER",
    oneofName = "feature",
    schemaIndex = 3
  )
  public val qr: Qr? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.VerifoneOobeConfig#ADAPTER",
    jsonName = "verifoneOobeConfig",
    oneofName = "feature",
    schemaIndex = 4
  )
  public val verifone_oobe_config: VerifoneOobeConfig? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.AppsOnDevicesCountertop#ADAPTER",
    jsonName = "appsOnDevicesCountertop",
    oneofName = "feature",
    schemaIndex = 5
  )
  public val apps_on_devices_countertop: AppsOnDevicesCountertop? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.Surcharging#ADAPTER",
    oneofName = "feature",
    schemaIndex = 6
  )
  public val surcharging: Surcharging? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.PartialAuthorization#ADAPTER",
    jsonName = "partialAuthorization",
    oneofName = "feature",
    schemaIndex = 7
  )
  public val partial_authorization: PartialAuthorization? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.SetReaderDisplay#ADAPTER",
    jsonName = "setReaderDisplay",
    oneofName = "feature",
    schemaIndex = 8
  )
  public val set_reader_display: SetReaderDisplay? = null,
  @field:WireField(
    tag = 10,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CellularPerformance#ADAPTER",
    jsonName = "cellularPerformance",
    oneofName = "feature",
    schemaIndex = 9
  )
  public val cellular_performance: CellularPerformance? = null,
  @field:WireField(
    tag = 11,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.CardChoiceSelection#ADAPTER",
    jsonName = "cardChoiceSelection",
    oneofName = "feature",
    schemaIndex = 10
  )
  public val card_choice_selection: CardChoiceSelection? = null,
  @field:WireField(
    tag = 12,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.SposInputMethods#ADAPTER",
    jsonName = "sposInputMethods",
    oneofName = "feature",
    schemaIndex = 11
  )
  public val spos_input_methods: SposInputMethods? = null,
  @field:WireField(
    tag = 13,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.StandaloneMode#ADAPTER",
    oneofName = "feature",
    schemaIndex = 12
  )
  public val standalone: StandaloneMode? = null,
  @field:WireField(
    tag = 14,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.Donation#ADAPTER",
    oneofName = "feature",
    schemaIndex = 13
  )
  public val donation: Donation? = null,
  @field:WireField(
    tag = 15,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ServerlessAod#ADAPTER",
    jsonName = "serverlessAod",
    oneofName = "feature",
    schemaIndex = 14
  )
  public val serverless_aod: ServerlessAod? = null,
  @field:WireField(
    tag = 16,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.BarcodeScanner#ADAPTER",
    jsonName = "barcodeScanner",
    oneofName = "feature",
    schemaIndex = 15
  )
  public val barcode_scanner: BarcodeScanner? = null,
  @field:WireField(
    tag = 17,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.RemoteActions#ADAPTER",
    jsonName = "remoteActions",
    oneofName = "feature",
    schemaIndex = 16
  )
  public val remote_actions: RemoteActions? = null,
  @field:WireField(
    tag = 18,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.BootAssets#ADAPTER",
    jsonName = "bootAssets",
    oneofName = "feature",
    schemaIndex = 17
  )
  public val boot_assets: BootAssets? = null,
  @field:WireField(
    tag = 19,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ApnUpdates#ADAPTER",
    jsonName = "apnUpdates",
    oneofName = "feature",
    schemaIndex = 18
  )
  public val apn_updates: ApnUpdates? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ComponentHealthDomain, ComponentHealthDomain.Builder>(ADAPTER, unknownFields) {
  // Enforces the one-of rule on every construction path, including build, copy and decode.
  // countNonNull counts the arguments that are not null, and require throws
  // IllegalArgumentException with the message below when that count exceeds one. With every member
  // null the count is 0 and construction succeeds. With only qr set the count is 1 and it also
  // succeeds. With qr and donation both set the count is 2, and the constructor throws before the
  // instance exists.
  init {
    require(countNonNull(device_boot, forms, offline_mode, qr, verifone_oobe_config,
        apps_on_devices_countertop, surcharging, partial_authorization, set_reader_display,
        cellular_performance, card_choice_selection, spos_input_methods, standalone, donation,
        serverless_aod, barcode_scanner, remote_actions, boot_assets, apn_updates) <= 1) {
      "At most one of device_boot, forms, offline_mode, qr, verifone_oobe_config, apps_on_devices_countertop, surcharging, partial_authorization, set_reader_display, cellular_performance, card_choice_selection, spos_input_methods, standalone, donation, serverless_aod, barcode_scanner, remote_actions, boot_assets, apn_updates may be non-null"
    }
  }

  // Starts a Builder holding the same member references and unknown bytes, so build() on an
  // untouched builder yields an instance equal to this one. The members are assigned to the
  // builder's fields directly rather than through the clearing setters. That is enough here
  // because this instance already passed the init check, so at most one of the values being
  // carried over is non-null. Later changes to the builder do not affect this instance.
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.device_boot = device_boot
    builder.forms = forms
    builder.offline_mode = offline_mode
    builder.qr = qr
    builder.verifone_oobe_config = verifone_oobe_config
    builder.apps_on_devices_countertop = apps_on_devices_countertop
    builder.surcharging = surcharging
    builder.partial_authorization = partial_authorization
    builder.set_reader_display = set_reader_display
    builder.cellular_performance = cellular_performance
    builder.card_choice_selection = card_choice_selection
    builder.spos_input_methods = spos_input_methods
    builder.standalone = standalone
    builder.donation = donation
    builder.serverless_aod = serverless_aod
    builder.barcode_scanner = barcode_scanner
    builder.remote_actions = remote_actions
    builder.boot_assets = boot_assets
    builder.apn_updates = apn_updates
    // Appends this message's unknown bytes to the builder's buffer. Without this step, a message
    // rebuilt from the builder would lose those bytes and would no longer equal the original or
    // encode to the same output.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Two instances are equal only when they are the same class, their unknown bytes match, and
  // every member matches by its own equals. The identity check answers quickly when an instance is
  // compared with itself. Because at most one member is set, two instances that set different
  // members differ at the first member where one side is null and the other is not. Two instances
  // that differ only in unrecognized bytes are also unequal.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ComponentHealthDomain) return false
    if (unknownFields != other.unknownFields) return false
    if (device_boot != other.device_boot) return false
    if (forms != other.forms) return false
    if (offline_mode != other.offline_mode) return false
    if (qr != other.qr) return false
    if (verifone_oobe_config != other.verifone_oobe_config) return false
    if (apps_on_devices_countertop != other.apps_on_devices_countertop) return false
    if (surcharging != other.surcharging) return false
    if (partial_authorization != other.partial_authorization) return false
    if (set_reader_display != other.set_reader_display) return false
    if (cellular_performance != other.cellular_performance) return false
    if (card_choice_selection != other.card_choice_selection) return false
    if (spos_input_methods != other.spos_input_methods) return false
    if (standalone != other.standalone) return false
    if (donation != other.donation) return false
    if (serverless_aod != other.serverless_aod) return false
    if (barcode_scanner != other.barcode_scanner) return false
    if (remote_actions != other.remote_actions) return false
    if (boot_assets != other.boot_assets) return false
    if (apn_updates != other.apn_updates) return false
    return true
  }

  // Caches the result in the hashCode field inherited from Message, where 0 means the hash has not
  // been computed yet. The hash starts from the unknown bytes and folds in each member in tag
  // order as result * 37 + memberHash, with 0 for a null member, and Int arithmetic wraps on
  // overflow. For example, if the unknown bytes hashed to 1 and only forms were set with hash 5,
  // the first fold gives 1 * 37 + 0 = 37 and the second gives 37 * 37 + 5 = 1374. Each of the
  // later null members then multiplies by 37 again.
  public override fun hashCode(): Int {
    var result = hashCode
    // When a computed hash is exactly 0, it is indistinguishable from the not-yet-computed marker,
    // so it is recomputed on every call. The value returned is still the same each time.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_boot?.hashCode() ?: 0)
      result = result * 37 + (forms?.hashCode() ?: 0)
      result = result * 37 + (offline_mode?.hashCode() ?: 0)
      result = result * 37 + (qr?.hashCode() ?: 0)
      result = result * 37 + (verifone_oobe_config?.hashCode() ?: 0)
      result = result * 37 + (apps_on_devices_countertop?.hashCode() ?: 0)
      result = result * 37 + (surcharging?.hashCode() ?: 0)
      result = result * 37 + (partial_authorization?.hashCode() ?: 0)
      result = result * 37 + (set_reader_display?.hashCode() ?: 0)
      result = result * 37 + (cellular_performance?.hashCode() ?: 0)
      result = result * 37 + (card_choice_selection?.hashCode() ?: 0)
      result = result * 37 + (spos_input_methods?.hashCode() ?: 0)
      result = result * 37 + (standalone?.hashCode() ?: 0)
      result = result * 37 + (donation?.hashCode() ?: 0)
      result = result * 37 + (serverless_aod?.hashCode() ?: 0)
      result = result * 37 + (barcode_scanner?.hashCode() ?: 0)
      result = result * 37 + (remote_actions?.hashCode() ?: 0)
      result = result * 37 + (boot_assets?.hashCode() ?: 0)
      result = result * 37 + (apn_updates?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  // Lists only the members that are set, as name=value, using each nested record's own toString,
  // and wraps the list in the class name. With only qr set the result is
  // "ComponentHealthDomain{qr=...}". With nothing set it is "ComponentHealthDomain{}". Unknown
  // bytes are not shown.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_boot != null) result += """device_boot=$device_boot"""
    if (forms != null) result += """forms=$forms"""
    if (offline_mode != null) result += """offline_mode=$offline_mode"""
    if (qr != null) result += """qr=$qr"""
    if (verifone_oobe_config != null) result += """verifone_oobe_config=$verifone_oobe_config"""
    if (apps_on_devices_countertop != null) result +=
        """apps_on_devices_countertop=$apps_on_devices_countertop"""
    if (surcharging != null) result += """surcharging=$surcharging"""
    if (partial_authorization != null) result += """partial_authorization=$partial_authorization"""
    if (set_reader_display != null) result += """set_reader_display=$set_reader_display"""
    if (cellular_performance != null) result += """cellular_performance=$cellular_performance"""
    if (card_choice_selection != null) result += """card_choice_selection=$card_choice_selection"""
    if (spos_input_methods != null) result += """spos_input_methods=$spos_input_methods"""
    if (standalone != null) result += """standalone=$standalone"""
    if (donation != null) result += """donation=$donation"""
    if (serverless_aod != null) result += """serverless_aod=$serverless_aod"""
    if (barcode_scanner != null) result += """barcode_scanner=$barcode_scanner"""
    if (remote_actions != null) result += """remote_actions=$remote_actions"""
    if (boot_assets != null) result += """boot_assets=$boot_assets"""
    if (apn_updates != null) result += """apn_updates=$apn_updates"""
    return result.joinToString(prefix = "ComponentHealthDomain{", separator = ", ", postfix = "}")
  }

  // Returns a new instance in which every argument that is not passed keeps this instance's value.
  // The result is built through the constructor, so the one-of check runs again. On an instance
  // with device_boot set, copy(forms = f) therefore throws, because both members would be
  // non-null. Switching members needs the old one cleared explicitly, as in copy(device_boot =
  // null, forms = f).
  public fun copy(
    device_boot: DeviceBoot? = this.device_boot,
    forms: Forms? = this.forms,
    offline_mode: OfflineMode? = this.offline_mode,
    qr: Qr? = this.qr,
    verifone_oobe_config: VerifoneOobeConfig? = this.verifone_oobe_config,
    apps_on_devices_countertop: AppsOnDevicesCountertop? = this.apps_on_devices_countertop,
    surcharging: Surcharging? = this.surcharging,
    partial_authorization: PartialAuthorization? = this.partial_authorization,
    set_reader_display: SetReaderDisplay? = this.set_reader_display,
    cellular_performance: CellularPerformance? = this.cellular_performance,
    card_choice_selection: CardChoiceSelection? = this.card_choice_selection,
    spos_input_methods: SposInputMethods? = this.spos_input_methods,
    standalone: StandaloneMode? = this.standalone,
    donation: Donation? = this.donation,
    serverless_aod: ServerlessAod? = this.serverless_aod,
    barcode_scanner: BarcodeScanner? = this.barcode_scanner,
    remote_actions: RemoteActions? = this.remote_actions,
    boot_assets: BootAssets? = this.boot_assets,
    apn_updates: ApnUpdates? = this.apn_updates,
    unknownFields: ByteString = this.unknownFields,
  ): ComponentHealthDomain = ComponentHealthDomain(device_boot, forms, offline_mode, qr,
      verifone_oobe_config, apps_on_devices_countertop, surcharging, partial_authorization,
      set_reader_display, cellular_performance, card_choice_selection, spos_input_methods,
      standalone, donation, serverless_aod, barcode_scanner, remote_actions, boot_assets,
      apn_updates, unknownFields)

  // Mutable builder for the message. Its fields are public JvmField vars, so Java code can assign
  // them directly, while the methods named after each member also clear the rest of the group.
  // build() funnels into the constructor, so any state with two members set is rejected only at
  // that point.
  public class Builder : Message.Builder<ComponentHealthDomain, Builder>() {
    // Assigning any of these fields directly, in Kotlin or in Java, does not clear the other
    // members. For example, setting device_boot and then forms by plain assignment leaves both
    // non-null, and build() then throws from the constructor's one-of check. Use the same-named
    // methods to switch members.
    @JvmField
    public var device_boot: DeviceBoot? = null

    @JvmField
    public var forms: Forms? = null

    @JvmField
    public var offline_mode: OfflineMode? = null

    @JvmField
    public var qr: Qr? = null

    @JvmField
    public var verifone_oobe_config: VerifoneOobeConfig? = null

    @JvmField
    public var apps_on_devices_countertop: AppsOnDevicesCountertop? = null

    @JvmField
    public var surcharging: Surcharging? = null

    @JvmField
    public var partial_authorization: PartialAuthorization? = null

    @JvmField
    public var set_reader_display: SetReaderDisplay? = null

    @JvmField
    public var cellular_performance: CellularPerformance? = null

    @JvmField
    public var card_choice_selection: CardChoiceSelection? = null

    @JvmField
    public var spos_input_methods: SposInputMethods? = null

    @JvmField
    public var standalone: StandaloneMode? = null

    @JvmField
    public var donation: Donation? = null

    @JvmField
    public var serverless_aod: ServerlessAod? = null

    @JvmField
    public var barcode_scanner: BarcodeScanner? = null

    @JvmField
    public var remote_actions: RemoteActions? = null

    @JvmField
    public var boot_assets: BootAssets? = null

    @JvmField
    public var apn_updates: ApnUpdates? = null

    // Stores the argument and nulls the other eighteen members, then returns this same builder for
    // chaining. Passing null therefore leaves the whole group empty rather than keeping whichever
    // member was set before.
    public fun device_boot(device_boot: DeviceBoot?): Builder {
      this.device_boot = device_boot
      forms = null
      offline_mode = null
      qr = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      surcharging = null
      partial_authorization = null
      set_reader_display = null
      cellular_performance = null
      card_choice_selection = null
      spos_input_methods = null
      standalone = null
      donation = null
      serverless_aod = null
      barcode_scanner = null
      remote_actions = null
      boot_assets = null
      apn_updates = null
      return this
    }

    // The call made last wins. For example, Builder().device_boot(d).forms(f).build() yields an
    // instance with forms equal to f and device_boot null, because this method cleared
    // device_boot.
    public fun forms(forms: Forms?): Builder {
      this.forms = forms
      device_boot = null
      offline_mode = null
      qr = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      surcharging = null
      partial_authorization = null
      set_reader_display = null
      cellular_performance = null
      card_choice_selection = null
      spos_input_methods = null
      standalone = null
      donation = null
      serverless_aod = null
      barcode_scanner = null
      remote_actions = null
      boot_assets = null
      apn_updates = null
      return this
    }

    // The argument shadows the field of the same name, so the field is reached through this, while
    // the other members are named bare and refer to the builder's own fields. The stored value is
    // assigned before the clearing, but since the clearing never touches this member the order has
    // no effect on the outcome.
    public fun offline_mode(offline_mode: OfflineMode?): Builder {
      this.offline_mode = offline_mode
      device_boot = null
      forms = null
      qr = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      surcharging = null
      partial_authorization = null
      set_reader_display = null
      cellular_performance = null
      card_choice_selection = null
      spos_input_methods = null
      standalone = null
      donation = null
      serverless_aod = null
      barcode_scanner = null
      remote_actions = null
      boot_assets = null
      apn_updates = null
      return this
    }

    // Returns the receiver itself rather than a copy, so every reference to this builder sees the
    // change, including the clearing of whichever member was set before.
    public fun qr(qr: Qr?): Builder {
      this.qr = qr
      device_boot = null
      forms = null
      offline_mode = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      surcharging = null
      partial_authorization = null
      set_reader_display = null
      cellular_performance = null
      card_choice_selection = null
      spos_input_methods = null
      standalone = null
      donation = null
      serverless_aod = null
      barcode_scanner = null
      remote_actions = null
      boot_assets = null
      apn_updates = null
      return this
    }

    // The clearing covers only members of the feature group. Unknown bytes added earlier, for
    // example through newBuilder, are kept and are included by build().
    public fun verifone_oobe_config(verifone_oobe_config: VerifoneOobeConfig?): Builder {
      this.verifone_oobe_config = verifone_oobe_config
      device_boot = null
      forms = null
      offline_mode = null
      qr = null
      apps_on_devices_countertop = null
      surcharging = null
      partial_authorization = null
      set_reader_display = null
      cellular_performance = null
      card_choice_selection = null
      spos_input_methods = null
      standalone = null
      donation = null
      serverless_aod = null
      barcode_scanner = null
      remote_actions = null
      boot_assets = null
      apn_updates = null
      return this
    }

    public fun apps_on_devices_countertop(apps_on_devices_countertop: AppsOnDevicesCountertop?):
        Builder {
      this.apps_on_devices_countertop = apps_on_devices_countertop
      device_boot = null
      forms = null
      offline_mode = null
      qr = null
      verifone_oobe_config = null
      surcharging = null
      partial_authorization = null
      set_reader_display = null
      cellular_performance = null
      card_choice_selection = null
      spos_input_methods = null
      standalone = null
      donation = null
      serverless_aod = null
      barcode_scanner = null
      remote_actions = null
      boot_assets = null
      apn_updates = null
      return this
    }

    public fun surcharging(surcharging: Surcharging?): Builder {
      this.surcharging = surcharging
      device_boot = null
      forms = null
      offline_mode = null
      qr = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      partial_authorization = null
      set_reader_display = null
      cellular_performance = null
      card_choice_selection = null
      spos_input_methods = null
      standalone = null
      donation = null
      serverless_aod = null
      barcode_scanner = null
      remote_actions = null
      boot_assets = null
      apn_updates = null
      return this
    }

    // For example, a builder that came from newBuilder() on an instance holding surcharging no
    // longer holds surcharging after this call, and build() produces an instance whose only member
    // is partial_authorization.
    public fun partial_authorization(partial_authorization: PartialAuthorization?): Builder {
      this.partial_authorization = partial_authorization
      device_boot = null
      forms = null
      offline_mode = null
      qr = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      surcharging = null
      set_reader_display = null
      cellular_performance = null
      card_choice_selection = null
      spos_input_methods = null
      standalone = null
      donation = null
      serverless_aod = null
      barcode_scanner = null
      remote_actions = null
      boot_assets = null
      apn_updates = null
      return this
    }

    public fun set_reader_display(set_reader_display: SetReaderDisplay?): Builder {
      this.set_reader_display = set_reader_display
      device_boot = null
      forms = null
      offline_mode = null
      qr = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      surcharging = null
      partial_authorization = null
      cellular_performance = null
      card_choice_selection = null
      spos_input_methods = null
      standalone = null
      donation = null
      serverless_aod = null
      barcode_scanner = null
      remote_actions = null
      boot_assets = null
      apn_updates = null
      return this
    }

    public fun cellular_performance(cellular_performance: CellularPerformance?): Builder {
      this.cellular_performance = cellular_performance
      device_boot = null
      forms = null
      offline_mode = null
      qr = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      surcharging = null
      partial_authorization = null
      set_reader_display = null
      card_choice_selection = null
      spos_input_methods = null
      standalone = null
      donation = null
      serverless_aod = null
      barcode_scanner = null
      remote_actions = null
      boot_assets = null
      apn_updates = null
      return this
    }

    public fun card_choice_selection(card_choice_selection: CardChoiceSelection?): Builder {
      this.card_choice_selection = card_choice_selection
      device_boot = null
      forms = null
      offline_mode = null
      qr = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      surcharging = null
      partial_authorization = null
      set_reader_display = null
      cellular_performance = null
      spos_input_methods = null
      standalone = null
      donation = null
      serverless_aod = null
      barcode_scanner = null
      remote_actions = null
      boot_assets = null
      apn_updates = null
      return this
    }

    public fun spos_input_methods(spos_input_methods: SposInputMethods?): Builder {
      this.spos_input_methods = spos_input_methods
      device_boot = null
      forms = null
      offline_mode = null
      qr = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      surcharging = null
      partial_authorization = null
      set_reader_display = null
      cellular_performance = null
      card_choice_selection = null
      standalone = null
      donation = null
      serverless_aod = null
      barcode_scanner = null
      remote_actions = null
      boot_assets = null
      apn_updates = null
      return this
    }

    // The field and this method are named standalone, while the value type is StandaloneMode. The
    // clearing works the same way as in the other member methods.
    public fun standalone(standalone: StandaloneMode?): Builder {
      this.standalone = standalone
      device_boot = null
      forms = null
      offline_mode = null
      qr = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      surcharging = null
      partial_authorization = null
      set_reader_display = null
      cellular_performance = null
      card_choice_selection = null
      spos_input_methods = null
      donation = null
      serverless_aod = null
      barcode_scanner = null
      remote_actions = null
      boot_assets = null
      apn_updates = null
      return this
    }

    public fun donation(donation: Donation?): Builder {
      this.donation = donation
      device_boot = null
      forms = null
      offline_mode = null
      qr = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      surcharging = null
      partial_authorization = null
      set_reader_display = null
      cellular_performance = null
      card_choice_selection = null
      spos_input_methods = null
      standalone = null
      serverless_aod = null
      barcode_scanner = null
      remote_actions = null
      boot_assets = null
      apn_updates = null
      return this
    }

    public fun serverless_aod(serverless_aod: ServerlessAod?): Builder {
      this.serverless_aod = serverless_aod
      device_boot = null
      forms = null
      offline_mode = null
      qr = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      surcharging = null
      partial_authorization = null
      set_reader_display = null
      cellular_performance = null
      card_choice_selection = null
      spos_input_methods = null
      standalone = null
      donation = null
      barcode_scanner = null
      remote_actions = null
      boot_assets = null
      apn_updates = null
      return this
    }

    public fun barcode_scanner(barcode_scanner: BarcodeScanner?): Builder {
      this.barcode_scanner = barcode_scanner
      device_boot = null
      forms = null
      offline_mode = null
      qr = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      surcharging = null
      partial_authorization = null
      set_reader_display = null
      cellular_performance = null
      card_choice_selection = null
      spos_input_methods = null
      standalone = null
      donation = null
      serverless_aod = null
      remote_actions = null
      boot_assets = null
      apn_updates = null
      return this
    }

    public fun remote_actions(remote_actions: RemoteActions?): Builder {
      this.remote_actions = remote_actions
      device_boot = null
      forms = null
      offline_mode = null
      qr = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      surcharging = null
      partial_authorization = null
      set_reader_display = null
      cellular_performance = null
      card_choice_selection = null
      spos_input_methods = null
      standalone = null
      donation = null
      serverless_aod = null
      barcode_scanner = null
      boot_assets = null
      apn_updates = null
      return this
    }

    public fun boot_assets(boot_assets: BootAssets?): Builder {
      this.boot_assets = boot_assets
      device_boot = null
      forms = null
      offline_mode = null
      qr = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      surcharging = null
      partial_authorization = null
      set_reader_display = null
      cellular_performance = null
      card_choice_selection = null
      spos_input_methods = null
      standalone = null
      donation = null
      serverless_aod = null
      barcode_scanner = null
      remote_actions = null
      apn_updates = null
      return this
    }

    // This is the highest tag in the group, 19. It clears the same eighteen siblings that each of
    // the other member methods clears for its own member.
    public fun apn_updates(apn_updates: ApnUpdates?): Builder {
      this.apn_updates = apn_updates
      device_boot = null
      forms = null
      offline_mode = null
      qr = null
      verifone_oobe_config = null
      apps_on_devices_countertop = null
      surcharging = null
      partial_authorization = null
      set_reader_display = null
      cellular_performance = null
      card_choice_selection = null
      spos_input_methods = null
      standalone = null
      donation = null
      serverless_aod = null
      barcode_scanner = null
      remote_actions = null
      boot_assets = null
      return this
    }

    // Passes the current field values and the accumulated unknown bytes to the constructor. The
    // constructor's check is the only place where a builder holding two members is caught, and it
    // throws IllegalArgumentException instead of choosing one of them.
    public override fun build(): ComponentHealthDomain = ComponentHealthDomain(device_boot, forms,
        offline_mode, qr, verifone_oobe_config, apps_on_devices_countertop, surcharging,
        partial_authorization, set_reader_display, cellular_performance, card_choice_selection,
        spos_input_methods, standalone, donation, serverless_aod, barcode_scanner, remote_actions,
        boot_assets, apn_updates, buildUnknownFields())
  }

  // Holds the serialization adapter, the serialization version id and a Kotlin builder shortcut.
  public companion object {
    /**
     * Adapter for this message type. It is declared LENGTH_DELIMITED because, when this message is
     * nested inside another one, it is written as a length-prefixed body. It also carries the type
     * URL, proto3 syntax and the schema file path as descriptive metadata for the Wire runtime.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<ComponentHealthDomain> = object :
        ProtoAdapter<ComponentHealthDomain>(
      FieldEncoding.LENGTH_DELIMITED, 
      ComponentHealthDomain::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthDomain", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/health/domains/componenthealth/component_health.proto"
    ) {
      // Returns the exact byte count that encode will write. The unknown bytes count as-is, and
      // each member adds its key, its length prefix and its body, or nothing when it is null. For
      // example, if only forms is set and its body is 3 bytes, the key for tag 2 with
      // length-delimited encoding is (2 << 3) | 2 = 18, which fits in one byte, the length 3 fits
      // in one byte, and the total is 1 + 1 + 3 = 5.
      public override fun encodedSize(`value`: ComponentHealthDomain): Int {
        var size = value.unknownFields.size
        // encodedSizeWithTag returns 0 for a null value, so the eighteen unset members contribute
        // nothing to the total.
        size += DeviceBoot.ADAPTER.encodedSizeWithTag(1, value.device_boot)
        size += Forms.ADAPTER.encodedSizeWithTag(2, value.forms)
        size += OfflineMode.ADAPTER.encodedSizeWithTag(3, value.offline_mode)
        size += Qr.ADAPTER.encodedSizeWithTag(4, value.qr)
        size += VerifoneOobeConfig.ADAPTER.encodedSizeWithTag(5, value.verifone_oobe_config)
        size += AppsOnDevicesCountertop.ADAPTER.encodedSizeWithTag(6,
            value.apps_on_devices_countertop)
        size += Surcharging.ADAPTER.encodedSizeWithTag(7, value.surcharging)
        size += PartialAuthorization.ADAPTER.encodedSizeWithTag(8, value.partial_authorization)
        size += SetReaderDisplay.ADAPTER.encodedSizeWithTag(9, value.set_reader_display)
        size += CellularPerformance.ADAPTER.encodedSizeWithTag(10, value.cellular_performance)
        size += CardChoiceSelection.ADAPTER.encodedSizeWithTag(11, value.card_choice_selection)
        size += SposInputMethods.ADAPTER.encodedSizeWithTag(12, value.spos_input_methods)
        size += StandaloneMode.ADAPTER.encodedSizeWithTag(13, value.standalone)
        size += Donation.ADAPTER.encodedSizeWithTag(14, value.donation)
        size += ServerlessAod.ADAPTER.encodedSizeWithTag(15, value.serverless_aod)
        // From tag 16 upward the key no longer fits in one byte: (16 << 3) | 2 = 130 exceeds 127,
        // so the varint key takes two bytes. The same 3-byte body here would therefore total 6
        // bytes rather than 5.
        size += BarcodeScanner.ADAPTER.encodedSizeWithTag(16, value.barcode_scanner)
        size += RemoteActions.ADAPTER.encodedSizeWithTag(17, value.remote_actions)
        size += BootAssets.ADAPTER.encodedSizeWithTag(18, value.boot_assets)
        size += ApnUpdates.ADAPTER.encodedSizeWithTag(19, value.apn_updates)
        return size
      }

      // Writes the members in ascending tag order through the nested adapters. encodeWithTag
      // writes nothing for a null value, so only the one set member, if any, produces bytes.
      public override fun encode(writer: ProtoWriter, `value`: ComponentHealthDomain): Unit {
        DeviceBoot.ADAPTER.encodeWithTag(writer, 1, value.device_boot)
        Forms.ADAPTER.encodeWithTag(writer, 2, value.forms)
        OfflineMode.ADAPTER.encodeWithTag(writer, 3, value.offline_mode)
        Qr.ADAPTER.encodeWithTag(writer, 4, value.qr)
        VerifoneOobeConfig.ADAPTER.encodeWithTag(writer, 5, value.verifone_oobe_config)
        AppsOnDevicesCountertop.ADAPTER.encodeWithTag(writer, 6,
            value.apps_on_devices_countertop)
        Surcharging.ADAPTER.encodeWithTag(writer, 7, value.surcharging)
        PartialAuthorization.ADAPTER.encodeWithTag(writer, 8, value.partial_authorization)
        SetReaderDisplay.ADAPTER.encodeWithTag(writer, 9, value.set_reader_display)
        CellularPerformance.ADAPTER.encodeWithTag(writer, 10, value.cellular_performance)
        CardChoiceSelection.ADAPTER.encodeWithTag(writer, 11, value.card_choice_selection)
        SposInputMethods.ADAPTER.encodeWithTag(writer, 12, value.spos_input_methods)
        StandaloneMode.ADAPTER.encodeWithTag(writer, 13, value.standalone)
        Donation.ADAPTER.encodeWithTag(writer, 14, value.donation)
        ServerlessAod.ADAPTER.encodeWithTag(writer, 15, value.serverless_aod)
        BarcodeScanner.ADAPTER.encodeWithTag(writer, 16, value.barcode_scanner)
        RemoteActions.ADAPTER.encodeWithTag(writer, 17, value.remote_actions)
        BootAssets.ADAPTER.encodeWithTag(writer, 18, value.boot_assets)
        ApnUpdates.ADAPTER.encodeWithTag(writer, 19, value.apn_updates)
        // Unknown bytes go last, after the known members, so a decoded message re-encodes with its
        // unrecognized fields still present.
        writer.writeBytes(value.unknownFields)
      }

      // Reverse writers fill the buffer from the end toward the start, so every step here is in
      // the opposite order from the forward encoder. Unknown bytes are written first so that they
      // end up last, and tag 19 comes before tag 1 so that the tags end up ascending. The result
      // has the same field order as the forward encoder.
      public override fun encode(writer: ReverseProtoWriter, `value`: ComponentHealthDomain): Unit {
        writer.writeBytes(value.unknownFields)
        ApnUpdates.ADAPTER.encodeWithTag(writer, 19, value.apn_updates)
        BootAssets.ADAPTER.encodeWithTag(writer, 18, value.boot_assets)
        RemoteActions.ADAPTER.encodeWithTag(writer, 17, value.remote_actions)
        BarcodeScanner.ADAPTER.encodeWithTag(writer, 16, value.barcode_scanner)
        ServerlessAod.ADAPTER.encodeWithTag(writer, 15, value.serverless_aod)
        Donation.ADAPTER.encodeWithTag(writer, 14, value.donation)
        StandaloneMode.ADAPTER.encodeWithTag(writer, 13, value.standalone)
        SposInputMethods.ADAPTER.encodeWithTag(writer, 12, value.spos_input_methods)
        CardChoiceSelection.ADAPTER.encodeWithTag(writer, 11, value.card_choice_selection)
        CellularPerformance.ADAPTER.encodeWithTag(writer, 10, value.cellular_performance)
        SetReaderDisplay.ADAPTER.encodeWithTag(writer, 9, value.set_reader_display)
        PartialAuthorization.ADAPTER.encodeWithTag(writer, 8, value.partial_authorization)
        Surcharging.ADAPTER.encodeWithTag(writer, 7, value.surcharging)
        AppsOnDevicesCountertop.ADAPTER.encodeWithTag(writer, 6,
            value.apps_on_devices_countertop)
        VerifoneOobeConfig.ADAPTER.encodeWithTag(writer, 5, value.verifone_oobe_config)
        Qr.ADAPTER.encodeWithTag(writer, 4, value.qr)
        OfflineMode.ADAPTER.encodeWithTag(writer, 3, value.offline_mode)
        Forms.ADAPTER.encodeWithTag(writer, 2, value.forms)
        DeviceBoot.ADAPTER.encodeWithTag(writer, 1, value.device_boot)
      }

      // Collects each member into a local variable while walking the fields, then builds the
      // instance once at the end. Missing members stay null. forEachTag loops over every field key
      // of this message body and returns the unrecognized bytes it gathered. Any tag outside 1 to
      // 19, for example 20, is handed to readUnknownField, which keeps it so that it is written
      // back on the next encode.
      public override fun decode(reader: ProtoReader): ComponentHealthDomain {
        var device_boot: DeviceBoot? = null
        var forms: Forms? = null
        var offline_mode: OfflineMode? = null
        var qr: Qr? = null
        var verifone_oobe_config: VerifoneOobeConfig? = null
        var apps_on_devices_countertop: AppsOnDevicesCountertop? = null
        var surcharging: Surcharging? = null
        var partial_authorization: PartialAuthorization? = null
        var set_reader_display: SetReaderDisplay? = null
        var cellular_performance: CellularPerformance? = null
        var card_choice_selection: CardChoiceSelection? = null
        var spos_input_methods: SposInputMethods? = null
        var standalone: StandaloneMode? = null
        var donation: Donation? = null
        var serverless_aod: ServerlessAod? = null
        var barcode_scanner: BarcodeScanner? = null
        var remote_actions: RemoteActions? = null
        var boot_assets: BootAssets? = null
        var apn_updates: ApnUpdates? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // The nested adapter reads the length-prefixed body for this tag. If the same tag
            // appears twice, the later value overwrites the earlier one. If decoding raises
            // EnumConstantNotFoundException, the number carried by the exception is stored as an
            // unknown varint under this same tag instead of being assigned to the member.
            1 -> try {
              device_boot = DeviceBoot.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              forms = Forms.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> try {
              offline_mode = OfflineMode.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> try {
              qr = Qr.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> try {
              verifone_oobe_config = VerifoneOobeConfig.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            6 -> try {
              apps_on_devices_countertop = AppsOnDevicesCountertop.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            7 -> try {
              surcharging = Surcharging.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            8 -> try {
              partial_authorization = PartialAuthorization.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            9 -> try {
              set_reader_display = SetReaderDisplay.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            10 -> try {
              cellular_performance = CellularPerformance.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            11 -> try {
              card_choice_selection = CardChoiceSelection.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            12 -> try {
              spos_input_methods = SposInputMethods.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            13 -> try {
              standalone = StandaloneMode.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            14 -> try {
              donation = Donation.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            15 -> try {
              serverless_aod = ServerlessAod.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            16 -> try {
              barcode_scanner = BarcodeScanner.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            17 -> try {
              remote_actions = RemoteActions.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            18 -> try {
              boot_assets = BootAssets.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Each of the nineteen branches has the same shape and differs only in its tag, its
            // adapter and the local it assigns.
            19 -> try {
              apn_updates = ApnUpdates.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // Builds the instance from whatever was read. A payload that carries two different tags of
        // the group, for example 2 and 7, leaves two locals non-null, and the constructor's one-of
        // check then throws IllegalArgumentException out of decode.
        return ComponentHealthDomain(
          device_boot = device_boot,
          forms = forms,
          offline_mode = offline_mode,
          qr = qr,
          verifone_oobe_config = verifone_oobe_config,
          apps_on_devices_countertop = apps_on_devices_countertop,
          surcharging = surcharging,
          partial_authorization = partial_authorization,
          set_reader_display = set_reader_display,
          cellular_performance = cellular_performance,
          card_choice_selection = card_choice_selection,
          spos_input_methods = spos_input_methods,
          standalone = standalone,
          donation = donation,
          serverless_aod = serverless_aod,
          barcode_scanner = barcode_scanner,
          remote_actions = remote_actions,
          boot_assets = boot_assets,
          apn_updates = apn_updates,
          unknownFields = unknownFields
        )
      }

      // Removes only the unknown bytes. Every member keeps the same reference it had in the input,
      // so whatever the nested records hold passes through unchanged.
      public override fun redact(`value`: ComponentHealthDomain): ComponentHealthDomain =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the version id used if instances go through Java serialization.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Kotlin shortcut: ComponentHealthDomain.build { qr(q) } creates a Builder, runs the block on
     * it and calls build(). Assigning fields inside the block, as in qr = q, skips the clearing
     * that the qr(q) method performs. JvmSynthetic hides this function from Java callers.
     */
    @JvmSynthetic
    public inline fun build(block: Builder.() -> Unit): ComponentHealthDomain = Builder().apply(block).build()
  }
}
