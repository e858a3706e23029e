/*
 * Holds the measurements and metadata of one HTTP request as an immutable protobuf message,
 * together with the Wire code that builds, copies, compares, prints, encodes, decodes and redacts
 * it. A value is made by the constructor, copy, Builder.build or ADAPTER.decode, and each of these
 * paths ends in the constructor, which copies the two lists into immutable ones; newBuilder turns
 * a value back into an editable Builder. Fields with a plain default (zero, empty string, empty
 * list, the INVALID status) are written only when they differ from it, while nullable fields are
 * written whenever they are non-null, so a set zero survives a round trip. Every field appears in
 * the constructor, copy, newBuilder, Builder, build, equals, hashCode, toString, encodedSize, both
 * encode methods and decode, so a new or changed field must be handled in each of them, and
 * encodedSize must stay in step with both encode methods.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import com.stripe.proto.net.rpc.base.ApplicationEC
import okio.ByteString

/**
 * Network request metrics
 *
 * Includes both the metrics gathered from the http request as well as the metadata associated with
 * the request.
 */
class HttpRequestMetrics(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "numConnectAttempts",
    schemaIndex = 0
  )
  @JvmField
  val num_connect_attempts: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "numRequestRetries",
    schemaIndex = 1
  )
  @JvmField
  val num_request_retries: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "requestBytes",
    schemaIndex = 2
  )
  @JvmField
  val request_bytes: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "responseBytes",
    schemaIndex = 3
  )
  @JvmField
  val response_bytes: Long = 0L,
  dns_duration_ms: List<Long> = emptyList(),
  tls_duration_ms: List<Long> = emptyList(),
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "requestDurationMs",
    schemaIndex = 6
  )
  @JvmField
  val request_duration_ms: Long = 0L,
  @field:WireField(
    tag = 8,
    adapter = "com.stripe.proto.net.rpc.base.ApplicationEC#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7
  )
  @JvmField
  val status: ApplicationEC = ApplicationEC.APPLICATION_EC_INVALID,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  @JvmField
  val service: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9
  )
  @JvmField
  val method: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING_VALUE",
    jsonName = "httpUrl",
    schemaIndex = 10
  )
  @JvmField
  val http_url: String? = null,
  @field:WireField(
    tag = 12,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity.Context#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11
  )
  @JvmField
  val context: Context? = null,
  /** Time-to-first-byte duration. */
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "ttfbDurationMs",
    schemaIndex = 12
  )
  @JvmField
  val ttfb_duration_ms: Long? = null,
  /** Duration of TCP socket connection establishment. */
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "connectDurationMs",
    schemaIndex = 13
  )
  @JvmField
  val connect_duration_ms: Long? = null,
  /** Measures how long it takes to download the response body. */
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "responseBodyDurationMs",
    schemaIndex = 14
  )
  @JvmField
  val response_body_duration_ms: Long? = null,
  /** Measures how long it takes to upload the request body. */
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "requestUploadDurationMs",
    schemaIndex = 15
  )
  @JvmField
  val request_upload_duration_ms: Long? = null,
  /** Duration of waiting for the server's response. */
  @field:WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "serverWaitDurationMs",
    schemaIndex = 16
  )
  @JvmField
  val server_wait_duration_ms: Long? = null,
  /** Whether the request reused an existing connection. */
  @field:WireField(
    tag = 18,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "connectionReused",
    schemaIndex = 17
  )
  @JvmField
  val connection_reused: Boolean? = null,
  /** HTTP status code returned by the server. */
  @field:WireField(
    tag = 19,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "httpStatusCode",
    schemaIndex = 18
  )
  @JvmField
  val http_status_code: Int? = null,
  /** Class of the exception thrown, if applicable. */
  @field:WireField(
    tag = 20,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "exceptionClass",
    schemaIndex = 19
  )
  @JvmField
  val exception_class: String? = null,
  /** Message for the exception thrown, if applicable. */
  @field:WireField(
    tag = 21,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "exceptionMessage",
    redacted = true,
    schemaIndex = 20
  )
  @JvmField
  val exception_message: String? = null,
  /** The type of failure encountered during the HTTP request, if any. */
  @field:WireField(
    tag = 22,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity.FailureType#ADAPTER",
    jsonName = "failureType",
    schemaIndex = 21
  )
  @JvmField
  val failure_type: FailureType? = null,
  /** The phase of the request where the failure occurred, if applicable. */
  @field:WireField(
    tag = 23,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.network_connectivity.RequestPhase#ADAPTER",
    jsonName = "failurePhase",
    schemaIndex = 22
  )
  @JvmField
  val failure_phase: RequestPhase? = null,
  @field:WireField(
    tag = 24,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "proxyDurationMs",
    schemaIndex = 23
  )
  @JvmField
  val proxy_duration_ms: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<HttpRequestMetrics, HttpRequestMetrics.Builder>(ADAPTER, unknownFields) {
  // The two list fields are declared here rather than in the constructor so that each can be
  // wrapped by immutableCopyOf; the constructor parameters with the same names are only inputs.
  // The message keeps its own unmodifiable copy, so if decode or a caller later changes the list
  // it passed in, this message does not change. PACKED means all values go out together in one
  // length-delimited record under tag 5.
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.PACKED,
    jsonName = "dnsDurationMs",
    schemaIndex = 4
  )
  @JvmField
  val dns_duration_ms: List<Long> = immutableCopyOf("dns_duration_ms", dns_duration_ms)

  // Follows the same copying rule as dns_duration_ms, and is written as its own packed record
  // under tag 6, separate from the DNS list.
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.PACKED,
    jsonName = "tlsDurationMs",
    schemaIndex = 5
  )
  @JvmField
  val tls_duration_ms: List<Long> = immutableCopyOf("tls_duration_ms", tls_duration_ms)

  // Moves every field, plus the unknown bytes, into a fresh Builder, so calling build() on an
  // unchanged builder gives a message equal to this one. The lists are handed over as the already
  // immutable copies, and a builder setter replaces them rather than editing them.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.num_connect_attempts = num_connect_attempts
    builder.num_request_retries = num_request_retries
    builder.request_bytes = request_bytes
    builder.response_bytes = response_bytes
    builder.dns_duration_ms = dns_duration_ms
    builder.tls_duration_ms = tls_duration_ms
    builder.request_duration_ms = request_duration_ms
    builder.status = status
    builder.service = service
    builder.method = method
    builder.http_url = http_url
    builder.context = context
    builder.ttfb_duration_ms = ttfb_duration_ms
    builder.connect_duration_ms = connect_duration_ms
    builder.response_body_duration_ms = response_body_duration_ms
    builder.request_upload_duration_ms = request_upload_duration_ms
    builder.server_wait_duration_ms = server_wait_duration_ms
    builder.connection_reused = connection_reused
    builder.http_status_code = http_status_code
    builder.exception_class = exception_class
    builder.exception_message = exception_message
    builder.failure_type = failure_type
    builder.failure_phase = failure_phase
    builder.proxy_duration_ms = proxy_duration_ms
    // Without this step, a rebuild would lose the raw bytes of tags this class does not know and
    // of enum numbers that decode could not map.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Compares field by field, starting with the unknown bytes. Two messages with the same known
  // values but different unrecognised data are therefore not equal. Nullable fields compare null
  // against null, so an unset ttfb_duration_ms differs from one set to 0.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HttpRequestMetrics) return false
    if (unknownFields != other.unknownFields) return false
    if (num_connect_attempts != other.num_connect_attempts) return false
    if (num_request_retries != other.num_request_retries) return false
    if (request_bytes != other.request_bytes) return false
    if (response_bytes != other.response_bytes) return false
    if (dns_duration_ms != other.dns_duration_ms) return false
    if (tls_duration_ms != other.tls_duration_ms) return false
    if (request_duration_ms != other.request_duration_ms) return false
    if (status != other.status) return false
    if (service != other.service) return false
    if (method != other.method) return false
    if (http_url != other.http_url) return false
    if (context != other.context) return false
    if (ttfb_duration_ms != other.ttfb_duration_ms) return false
    if (connect_duration_ms != other.connect_duration_ms) return false
    if (response_body_duration_ms != other.response_body_duration_ms) return false
    if (request_upload_duration_ms != other.request_upload_duration_ms) return false
    if (server_wait_duration_ms != other.server_wait_duration_ms) return false
    if (connection_reused != other.connection_reused) return false
    if (http_status_code != other.http_status_code) return false
    if (exception_class != other.exception_class) return false
    if (exception_message != other.exception_message) return false
    if (failure_type != other.failure_type) return false
    if (failure_phase != other.failure_phase) return false
    if (proxy_duration_ms != other.proxy_duration_ms) return false
    return true
  }

  // Caches the result in the base class's hashCode slot, where 0 means not yet computed. Each step
  // multiplies by 37 and adds the next field's hash, with a null field counting as 0. Example: if
  // unknownFields hashed to 1 and num_connect_attempts were 2, the first two steps give 1 and then
  // 1 * 37 + 2 = 39. A final result that happens to be 0 is never treated as cached, so it is
  // recomputed on every call.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + num_connect_attempts.hashCode()
      result = result * 37 + num_request_retries.hashCode()
      result = result * 37 + request_bytes.hashCode()
      result = result * 37 + response_bytes.hashCode()
      result = result * 37 + dns_duration_ms.hashCode()
      result = result * 37 + tls_duration_ms.hashCode()
      result = result * 37 + request_duration_ms.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + service.hashCode()
      result = result * 37 + method.hashCode()
      result = result * 37 + (http_url?.hashCode() ?: 0)
      result = result * 37 + (context?.hashCode() ?: 0)
      result = result * 37 + (ttfb_duration_ms?.hashCode() ?: 0)
      result = result * 37 + (connect_duration_ms?.hashCode() ?: 0)
      result = result * 37 + (response_body_duration_ms?.hashCode() ?: 0)
      result = result * 37 + (request_upload_duration_ms?.hashCode() ?: 0)
      result = result * 37 + (server_wait_duration_ms?.hashCode() ?: 0)
      result = result * 37 + (connection_reused?.hashCode() ?: 0)
      result = result * 37 + (http_status_code?.hashCode() ?: 0)
      result = result * 37 + (exception_class?.hashCode() ?: 0)
      result = result * 37 + (exception_message?.hashCode() ?: 0)
      result = result * 37 + (failure_type?.hashCode() ?: 0)
      result = result * 37 + (failure_phase?.hashCode() ?: 0)
      result = result * 37 + (proxy_duration_ms?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  // Builds a one-line summary that is joined with commas inside HttpRequestMetrics{ and }.
  // Plain-default fields are always listed, even when they are zero or empty, while empty lists
  // and null optionals are left out, so the text shows which optionals were set. The values of
  // service, method and exception_class pass through sanitize before they are inserted.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "num_connect_attempts=$num_connect_attempts"
    result += "num_request_retries=$num_request_retries"
    result += "request_bytes=$request_bytes"
    result += "response_bytes=$response_bytes"
    if (dns_duration_ms.isNotEmpty()) result += "dns_duration_ms=$dns_duration_ms"
    if (tls_duration_ms.isNotEmpty()) result += "tls_duration_ms=$tls_duration_ms"
    result += "request_duration_ms=$request_duration_ms"
    result += "status=$status"
    result += """service=${sanitize(service)}"""
    result += """method=${sanitize(method)}"""
    if (http_url != null) result += """http_url=$http_url"""
    if (context != null) result += """context=$context"""
    if (ttfb_duration_ms != null) result += """ttfb_duration_ms=$ttfb_duration_ms"""
    if (connect_duration_ms != null) result += """connect_duration_ms=$connect_duration_ms"""
    if (response_body_duration_ms != null)
      result += """response_body_duration_ms=$response_body_duration_ms"""
    if (request_upload_duration_ms != null)
      result += """request_upload_duration_ms=$request_upload_duration_ms"""
    if (server_wait_duration_ms != null)
      result += """server_wait_duration_ms=$server_wait_duration_ms"""
    if (connection_reused != null) result += """connection_reused=$connection_reused"""
    if (http_status_code != null) result += """http_status_code=$http_status_code"""
    if (exception_class != null) result += """exception_class=${sanitize(exception_class)}"""
    // Only the presence of exception_message is shown, and its text is replaced by a fixed
    // placeholder. This matches the field's redacted flag and the null that redact gives it.
    if (exception_message != null) result += """exception_message=██"""
    if (failure_type != null) result += """failure_type=$failure_type"""
    if (failure_phase != null) result += """failure_phase=$failure_phase"""
    if (proxy_duration_ms != null) result += """proxy_duration_ms=$proxy_duration_ms"""
    return result.joinToString(prefix = "HttpRequestMetrics{", separator = ", ", postfix = "}")
  }

  // Returns a new message in which the named arguments replace fields and everything else,
  // including the unknown bytes, comes from this one. The lists go back through the constructor's
  // immutableCopyOf, so later edits to a list passed here do not reach the copy. redact is built
  // on this method.
  fun copy(
    num_connect_attempts: Long = this.num_connect_attempts,
    num_request_retries: Long = this.num_request_retries,
    request_bytes: Long = this.request_bytes,
    response_bytes: Long = this.response_bytes,
    dns_duration_ms: List<Long> = this.dns_duration_ms,
    tls_duration_ms: List<Long> = this.tls_duration_ms,
    request_duration_ms: Long = this.request_duration_ms,
    status: ApplicationEC = this.status,
    service: String = this.service,
    method: String = this.method,
    http_url: String? = this.http_url,
    context: Context? = this.context,
    ttfb_duration_ms: Long? = this.ttfb_duration_ms,
    connect_duration_ms: Long? = this.connect_duration_ms,
    response_body_duration_ms: Long? = this.response_body_duration_ms,
    request_upload_duration_ms: Long? = this.request_upload_duration_ms,
    server_wait_duration_ms: Long? = this.server_wait_duration_ms,
    connection_reused: Boolean? = this.connection_reused,
    http_status_code: Int? = this.http_status_code,
    exception_class: String? = this.exception_class,
    exception_message: String? = this.exception_message,
    failure_type: FailureType? = this.failure_type,
    failure_phase: RequestPhase? = this.failure_phase,
    proxy_duration_ms: Long? = this.proxy_duration_ms,
    unknownFields: ByteString = this.unknownFields
  ): HttpRequestMetrics = HttpRequestMetrics(num_connect_attempts, num_request_retries, request_bytes,
      response_bytes, dns_duration_ms, tls_duration_ms, request_duration_ms, status, service,
      method, http_url, context, ttfb_duration_ms, connect_duration_ms, response_body_duration_ms,
      request_upload_duration_ms, server_wait_duration_ms, connection_reused, http_status_code,
      exception_class, exception_message, failure_type, failure_phase, proxy_duration_ms,
      unknownFields)

  // A mutable staging area for one message, in which each field starts at the same default as the
  // constructor and the fluent setters return the builder so that calls can chain. Apart from the
  // null-element check in the two list setters, nothing is validated or copied until build(). The
  // base class gathers unknown bytes through addUnknownFields and hands them over in build().
  class Builder : Message.Builder<HttpRequestMetrics, Builder>() {
    @JvmField
    var num_connect_attempts: Long = 0L

    @JvmField
    var num_request_retries: Long = 0L

    @JvmField
    var request_bytes: Long = 0L

    @JvmField
    var response_bytes: Long = 0L

    // The list is kept by reference until build() copies it, so edits made to it before build()
    // show up in the message and edits made afterwards do not.
    @JvmField
    var dns_duration_ms: List<Long> = emptyList()

    @JvmField
    var tls_duration_ms: List<Long> = emptyList()

    @JvmField
    var request_duration_ms: Long = 0L

    // APPLICATION_EC_INVALID is the value the adapter treats as absent, so a message built with it
    // writes no tag 8.
    @JvmField
    var status: ApplicationEC = ApplicationEC.APPLICATION_EC_INVALID

    // An empty string is the unset value here, and the adapter writes service and method only when
    // they are not empty.
    @JvmField
    var service: String = ""

    @JvmField
    var method: String = ""

    @JvmField
    var http_url: String? = null

    @JvmField
    var context: Context? = null

    // This field and the nullable fields after it use null to mean unset; the adapter writes any
    // non-null value, zero included.
    @JvmField
    var ttfb_duration_ms: Long? = null

    @JvmField
    var connect_duration_ms: Long? = null

    @JvmField
    var response_body_duration_ms: Long? = null

    @JvmField
    var request_upload_duration_ms: Long? = null

    @JvmField
    var server_wait_duration_ms: Long? = null

    @JvmField
    var connection_reused: Boolean? = null

    @JvmField
    var http_status_code: Int? = null

    @JvmField
    var exception_class: String? = null

    @JvmField
    var exception_message: String? = null

    @JvmField
    var failure_type: FailureType? = null

    @JvmField
    var failure_phase: RequestPhase? = null

    @JvmField
    var proxy_duration_ms: Long? = null

    // The scalar setters store their argument without any check, so any Long is accepted,
    // including a negative one, which costs ten varint bytes once encoded.
    fun num_connect_attempts(num_connect_attempts: Long): Builder {
      this.num_connect_attempts = num_connect_attempts
      return this
    }

    fun num_request_retries(num_request_retries: Long): Builder {
      this.num_request_retries = num_request_retries
      return this
    }

    fun request_bytes(request_bytes: Long): Builder {
      this.request_bytes = request_bytes
      return this
    }

    fun response_bytes(response_bytes: Long): Builder {
      this.response_bytes = response_bytes
      return this
    }

    // checkElementsNotNull throws if the list holds a null element, so the failure happens at the
    // setter and not later in build or encode. Kotlin's List<Long> type rules out such a list, but
    // a Java caller can still pass one.
    fun dns_duration_ms(dns_duration_ms: List<Long>): Builder {
      checkElementsNotNull(dns_duration_ms)
      this.dns_duration_ms = dns_duration_ms
      return this
    }

    fun tls_duration_ms(tls_duration_ms: List<Long>): Builder {
      checkElementsNotNull(tls_duration_ms)
      this.tls_duration_ms = tls_duration_ms
      return this
    }

    fun request_duration_ms(request_duration_ms: Long): Builder {
      this.request_duration_ms = request_duration_ms
      return this
    }

    fun status(status: ApplicationEC): Builder {
      this.status = status
      return this
    }

    fun service(service: String): Builder {
      this.service = service
      return this
    }

    fun method(method: String): Builder {
      this.method = method
      return this
    }

    // Passing null clears the URL. Unlike with service and method, an empty string still counts as
    // set and produces a tag 11 record.
    fun http_url(http_url: String?): Builder {
      this.http_url = http_url
      return this
    }

    fun context(context: Context?): Builder {
      this.context = context
      return this
    }

    fun ttfb_duration_ms(ttfb_duration_ms: Long?): Builder {
      this.ttfb_duration_ms = ttfb_duration_ms
      return this
    }

    fun connect_duration_ms(connect_duration_ms: Long?): Builder {
      this.connect_duration_ms = connect_duration_ms
      return this
    }

    fun response_body_duration_ms(response_body_duration_ms: Long?): Builder {
      this.response_body_duration_ms = response_body_duration_ms
      return this
    }

    fun request_upload_duration_ms(request_upload_duration_ms: Long?): Builder {
      this.request_upload_duration_ms = request_upload_duration_ms
      return this
    }

    fun server_wait_duration_ms(server_wait_duration_ms: Long?): Builder {
      this.server_wait_duration_ms = server_wait_duration_ms
      return this
    }

    fun connection_reused(connection_reused: Boolean?): Builder {
      this.connection_reused = connection_reused
      return this
    }

    fun http_status_code(http_status_code: Int?): Builder {
      this.http_status_code = http_status_code
      return this
    }

    fun exception_class(exception_class: String?): Builder {
      this.exception_class = exception_class
      return this
    }

    fun exception_message(exception_message: String?): Builder {
      this.exception_message = exception_message
      return this
    }

    fun failure_type(failure_type: FailureType?): Builder {
      this.failure_type = failure_type
      return this
    }

    fun failure_phase(failure_phase: RequestPhase?): Builder {
      this.failure_phase = failure_phase
      return this
    }

    fun proxy_duration_ms(proxy_duration_ms: Long?): Builder {
      this.proxy_duration_ms = proxy_duration_ms
      return this
    }

    // Passes every staged value, plus buildUnknownFields(), to the constructor, which makes the
    // immutable copies of the two lists.
    override fun build(): HttpRequestMetrics = HttpRequestMetrics(
      num_connect_attempts,
      num_request_retries,
      request_bytes,
      response_bytes,
      dns_duration_ms,
      tls_duration_ms,
      request_duration_ms,
      status,
      service,
      method,
      http_url,
      context,
      ttfb_duration_ms,
      connect_duration_ms,
      response_body_duration_ms,
      request_upload_duration_ms,
      server_wait_duration_ms,
      connection_reused,
      http_status_code,
      exception_class,
      exception_message,
      failure_type,
      failure_phase,
      proxy_duration_ms,
      buildUnknownFields()
    )
  }

  companion object {
    /**
     * Lets callers write HttpRequestMetrics.build { service = "x"; http_status_code = 200 }: the
     * lambda runs against a fresh Builder, and the result is built straight away.
     */
    inline fun build(body: Builder.() -> Unit): HttpRequestMetrics = Builder().apply(body).build()

    /**
     * The shared codec for this message, which sizes, writes, reads and redacts it.
     * LENGTH_DELIMITED means a message that embeds this one stores it as a length-prefixed record,
     * and the remaining arguments name the type and its schema for the library.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<HttpRequestMetrics> = object :
        ProtoAdapter<HttpRequestMetrics>(
      FieldEncoding.LENGTH_DELIMITED, 
      HttpRequestMetrics::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.network_connectivity.HttpRequestMetrics", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/network_connectivity/network_connectivity_model.proto"
    ) {
      // Must predict exactly the bytes that encode writes, because a length prefix written for
      // this message is taken from this result; every condition here mirrors one in encode.
      // Unknown bytes count at their raw length. Example: num_connect_attempts = 3 costs 2 bytes
      // (one key byte and one varint byte), while request_bytes = 300 costs 3 bytes because 300
      // needs two varint bytes.
      override fun encodedSize(`value`: HttpRequestMetrics): Int {
        var size = value.unknownFields.size
        // Each implicit field is sized only when it is nonzero, so a count of 0 adds nothing and
        // still decodes back as 0.
        if (value.num_connect_attempts != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(1, value.num_connect_attempts)
        if (value.num_request_retries != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(2, value.num_request_retries)
        if (value.request_bytes != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
            value.request_bytes)
        if (value.response_bytes != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4,
            value.response_bytes)
        // A packed list adds nothing when it is empty; otherwise it costs one key, one length and
        // its varints. Example: dns_duration_ms = [5, 200] costs 1 + 1 + 1 + 2 = 5 bytes.
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(5, value.dns_duration_ms)
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(6, value.tls_duration_ms)
        if (value.request_duration_ms != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7,
            value.request_duration_ms)
        // The default enum and empty strings are skipped, following proto3's rule that default
        // values are not sent.
        if (value.status != ApplicationEC.APPLICATION_EC_INVALID) size +=
            ApplicationEC.ADAPTER.encodedSizeWithTag(8, value.status)
        if (value.service != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.service)
        if (value.method != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.method)
        // http_url uses the StringValue wrapper, so it becomes a nested record, and its presence
        // is kept even when the string is empty.
        if (value.http_url != null) size += ProtoAdapter.STRING_VALUE.encodedSizeWithTag(11,
            value.http_url)
        if (value.context != null) size += Context.ADAPTER.encodedSizeWithTag(12, value.context)
        // From here on the fields are nullable and are passed without a check: the adapters add
        // nothing for null but do count a set zero. Example: proxy_duration_ms = 0 costs 3 bytes,
        // because tag 24's key is 192, which needs two varint bytes, and the zero needs one more.
        size += ProtoAdapter.INT64.encodedSizeWithTag(13, value.ttfb_duration_ms)
        size += ProtoAdapter.INT64.encodedSizeWithTag(14, value.connect_duration_ms)
        size += ProtoAdapter.INT64.encodedSizeWithTag(15, value.response_body_duration_ms)
        size += ProtoAdapter.INT64.encodedSizeWithTag(16, value.request_upload_duration_ms)
        size += ProtoAdapter.INT64.encodedSizeWithTag(17, value.server_wait_duration_ms)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(18, value.connection_reused)
        size += ProtoAdapter.INT32.encodedSizeWithTag(19, value.http_status_code)
        size += ProtoAdapter.STRING.encodedSizeWithTag(20, value.exception_class)
        size += ProtoAdapter.STRING.encodedSizeWithTag(21, value.exception_message)
        size += FailureType.ADAPTER.encodedSizeWithTag(22, value.failure_type)
        size += RequestPhase.ADAPTER.encodedSizeWithTag(23, value.failure_phase)
        size += ProtoAdapter.INT64.encodedSizeWithTag(24, value.proxy_duration_ms)
        return size
      }

      // Writes the fields in ascending tag order and the unknown bytes last, so after a decode and
      // re-encode any preserved unknown data follows the known fields. Each skip here must stay
      // identical to the matching one in encodedSize.
      override fun encode(writer: ProtoWriter, `value`: HttpRequestMetrics) {
        if (value.num_connect_attempts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.num_connect_attempts)
        if (value.num_request_retries != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.num_request_retries)
        if (value.request_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.request_bytes)
        if (value.response_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
            value.response_bytes)
        // The packed adapter writes nothing for an empty list, so these two calls need no
        // condition.
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 5, value.dns_duration_ms)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 6, value.tls_duration_ms)
        if (value.request_duration_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7,
            value.request_duration_ms)
        if (value.status != ApplicationEC.APPLICATION_EC_INVALID) ApplicationEC.ADAPTER.encodeWithTag(writer, 8,
            value.status)
        if (value.service != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.service)
        if (value.method != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.method)
        if (value.http_url != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 11,
            value.http_url)
        if (value.context != null) Context.ADAPTER.encodeWithTag(writer, 12, value.context)
        ProtoAdapter.INT64.encodeWithTag(writer, 13, value.ttfb_duration_ms)
        ProtoAdapter.INT64.encodeWithTag(writer, 14, value.connect_duration_ms)
        ProtoAdapter.INT64.encodeWithTag(writer, 15, value.response_body_duration_ms)
        ProtoAdapter.INT64.encodeWithTag(writer, 16, value.request_upload_duration_ms)
        ProtoAdapter.INT64.encodeWithTag(writer, 17, value.server_wait_duration_ms)
        ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.connection_reused)
        ProtoAdapter.INT32.encodeWithTag(writer, 19, value.http_status_code)
        ProtoAdapter.STRING.encodeWithTag(writer, 20, value.exception_class)
        ProtoAdapter.STRING.encodeWithTag(writer, 21, value.exception_message)
        FailureType.ADAPTER.encodeWithTag(writer, 22, value.failure_type)
        RequestPhase.ADAPTER.encodeWithTag(writer, 23, value.failure_phase)
        ProtoAdapter.INT64.encodeWithTag(writer, 24, value.proxy_duration_ms)
        writer.writeBytes(value.unknownFields)
      }

      // Produces the same bytes as the forward encode but builds them back to front. Because this
      // writer prepends, the unknown bytes go first and the tags are visited from 24 down to 1,
      // which leaves them in ascending order on the wire. Its skip conditions must match the
      // forward version exactly, or the two writers produce different output.
      override fun encode(writer: ReverseProtoWriter, `value`: HttpRequestMetrics) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT64.encodeWithTag(writer, 24, value.proxy_duration_ms)
        RequestPhase.ADAPTER.encodeWithTag(writer, 23, value.failure_phase)
        FailureType.ADAPTER.encodeWithTag(writer, 22, value.failure_type)
        ProtoAdapter.STRING.encodeWithTag(writer, 21, value.exception_message)
        ProtoAdapter.STRING.encodeWithTag(writer, 20, value.exception_class)
        ProtoAdapter.INT32.encodeWithTag(writer, 19, value.http_status_code)
        ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.connection_reused)
        ProtoAdapter.INT64.encodeWithTag(writer, 17, value.server_wait_duration_ms)
        ProtoAdapter.INT64.encodeWithTag(writer, 16, value.request_upload_duration_ms)
        ProtoAdapter.INT64.encodeWithTag(writer, 15, value.response_body_duration_ms)
        ProtoAdapter.INT64.encodeWithTag(writer, 14, value.connect_duration_ms)
        ProtoAdapter.INT64.encodeWithTag(writer, 13, value.ttfb_duration_ms)
        if (value.context != null) Context.ADAPTER.encodeWithTag(writer, 12, value.context)
        if (value.http_url != null) ProtoAdapter.STRING_VALUE.encodeWithTag(writer, 11,
            value.http_url)
        if (value.method != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.method)
        if (value.service != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.service)
        if (value.status != ApplicationEC.APPLICATION_EC_INVALID) ApplicationEC.ADAPTER.encodeWithTag(writer, 8,
            value.status)
        if (value.request_duration_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7,
            value.request_duration_ms)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 6, value.tls_duration_ms)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 5, value.dns_duration_ms)
        if (value.response_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
            value.response_bytes)
        if (value.request_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.request_bytes)
        if (value.num_request_retries != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.num_request_retries)
        if (value.num_connect_attempts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.num_connect_attempts)
      }

      // Starts each local at the same default the constructor uses, so a tag that never appears
      // leaves that default in place, and then fills the locals as tags arrive in any order. When
      // a single-valued tag repeats, the last value wins, while the two lists collect every value
      // read. forEachTag returns the bytes of all tags kept as unknown, and these become
      // unknownFields.
      override fun decode(reader: ProtoReader): HttpRequestMetrics {
        var num_connect_attempts: Long = 0L
        var num_request_retries: Long = 0L
        var request_bytes: Long = 0L
        var response_bytes: Long = 0L
        val dns_duration_ms = mutableListOf<Long>()
        val tls_duration_ms = mutableListOf<Long>()
        var request_duration_ms: Long = 0L
        var status: ApplicationEC = ApplicationEC.APPLICATION_EC_INVALID
        var service: String = ""
        var method: String = ""
        var http_url: String? = null
        var context: Context? = null
        var ttfb_duration_ms: Long? = null
        var connect_duration_ms: Long? = null
        var response_body_duration_ms: Long? = null
        var request_upload_duration_ms: Long? = null
        var server_wait_duration_ms: Long? = null
        var connection_reused: Boolean? = null
        var http_status_code: Int? = null
        var exception_class: String? = null
        var exception_message: String? = null
        var failure_type: FailureType? = null
        var failure_phase: RequestPhase? = null
        var proxy_duration_ms: Long? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> num_connect_attempts = ProtoAdapter.INT64.decode(reader)
            2 -> num_request_retries = ProtoAdapter.INT64.decode(reader)
            3 -> request_bytes = ProtoAdapter.INT64.decode(reader)
            4 -> response_bytes = ProtoAdapter.INT64.decode(reader)
            // tryDecode appends to the list, and it accepts the values whether the sender wrote
            // them packed or one per record.
            5 -> ProtoAdapter.INT64.tryDecode(reader, dns_duration_ms)
            6 -> ProtoAdapter.INT64.tryDecode(reader, tls_duration_ms)
            7 -> request_duration_ms = ProtoAdapter.INT64.decode(reader)
            // An enum number that ApplicationEC does not list throws
            // EnumConstantNotFoundException. The number is then stored as an unknown varint under
            // tag 8, so status stays APPLICATION_EC_INVALID while the original number is still
            // written back out on re-encode.
            8 -> try {
              status = ApplicationEC.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            9 -> service = ProtoAdapter.STRING.decode(reader)
            10 -> method = ProtoAdapter.STRING.decode(reader)
            11 -> http_url = ProtoAdapter.STRING_VALUE.decode(reader)
            // A repeated tag 12 replaces the earlier context rather than merging with it.
            12 -> context = Context.ADAPTER.decode(reader)
            13 -> ttfb_duration_ms = ProtoAdapter.INT64.decode(reader)
            14 -> connect_duration_ms = ProtoAdapter.INT64.decode(reader)
            15 -> response_body_duration_ms = ProtoAdapter.INT64.decode(reader)
            16 -> request_upload_duration_ms = ProtoAdapter.INT64.decode(reader)
            17 -> server_wait_duration_ms = ProtoAdapter.INT64.decode(reader)
            18 -> connection_reused = ProtoAdapter.BOOL.decode(reader)
            19 -> http_status_code = ProtoAdapter.INT32.decode(reader)
            20 -> exception_class = ProtoAdapter.STRING.decode(reader)
            21 -> exception_message = ProtoAdapter.STRING.decode(reader)
            // Uses the same recovery as tag 8, except that failure_type stays null instead of
            // taking a default.
            22 -> try {
              failure_type = FailureType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Uses the same recovery again: failure_phase stays null and the raw number goes to
            // the unknown fields.
            23 -> try {
              failure_phase = RequestPhase.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            24 -> proxy_duration_ms = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The named arguments pass the mutable local lists, which the constructor copies into
        // immutable ones.
        return HttpRequestMetrics(
          num_connect_attempts = num_connect_attempts,
          num_request_retries = num_request_retries,
          request_bytes = request_bytes,
          response_bytes = response_bytes,
          dns_duration_ms = dns_duration_ms,
          tls_duration_ms = tls_duration_ms,
          request_duration_ms = request_duration_ms,
          status = status,
          service = service,
          method = method,
          http_url = http_url,
          context = context,
          ttfb_duration_ms = ttfb_duration_ms,
          connect_duration_ms = connect_duration_ms,
          response_body_duration_ms = response_body_duration_ms,
          request_upload_duration_ms = request_upload_duration_ms,
          server_wait_duration_ms = server_wait_duration_ms,
          connection_reused = connection_reused,
          http_status_code = http_status_code,
          exception_class = exception_class,
          exception_message = exception_message,
          failure_type = failure_type,
          failure_phase = failure_phase,
          proxy_duration_ms = proxy_duration_ms,
          unknownFields = unknownFields
        )
      }

      // Returns a copy in which exception_message, the field marked redacted, becomes null, and
      // http_url and context go through their own adapters' redact. The unknown bytes are dropped,
      // so no unrecognised data passes through. All other fields, including exception_class,
      // service and method, are kept as they are.
      override fun redact(`value`: HttpRequestMetrics): HttpRequestMetrics = value.copy(
        http_url = value.http_url?.let(ProtoAdapter.STRING_VALUE::redact),
        context = value.context?.let(Context.ADAPTER::redact),
        exception_message = null,
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * A fixed id for Java serialization of this class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
