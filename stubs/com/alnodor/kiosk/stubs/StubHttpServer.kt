/*
 * Stand-in support: the small HTTP server that the stub servers of this folder (KioskBackendStub,
 * PrayerTimesStub) share. It runs the JDK's com.sun.net.httpserver on the loopback address only,
 * on a port given at start (0 = a free port), and turns a thrown [Refusal] into a non-2xx answer
 * {"error": "..."}, which is how the app's clients read errors.
 */
package com.alnodor.kiosk.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONException
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.UTF_8
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One incoming request: method, path split into segments, query, JSON body and headers. */
class StubCall(val exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.path
    val query: Map<String, String> = exchange.requestURI.query.orEmpty().split('&')
        .filter { '=' in it }.associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), UTF_8) }
    val body: JSONObject = exchange.requestBody.readBytes().decodeToString()
        .let { if (it.isBlank()) JSONObject() else JSONObject(it) }
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The segments that the last matching [on] took at its wildcard places. */
    var args: List<String> = emptyList()
        private set

    /** True when the call is [m] on [pattern] (segments relative to [prefix]; a "*" segment is a wildcard). */
    fun on(m: String, pattern: String, prefix: String = "/api/"): Boolean {
        if (m != method || !path.startsWith(prefix)) return false
        val segs = path.removePrefix(prefix).trim('/').split('/')
        val ps = pattern.split('/')
        if (ps.size != segs.size || ps.indices.any { ps[it] != "*" && ps[it] != segs[it] }) return false
        args = ps.indices.filter { ps[it] == "*" }.map { segs[it] }
        return true
    }
}

/** A refused call: answered with [code] and {"error": message}. */
class Refusal(val code: Int, message: String) : Exception(message)

/** The answer to a call: a JSON body, or raw bytes with their content type. */
class StubReply(val code: Int, val bytes: ByteArray, val type: String = "application/json; charset=utf-8") {
    constructor(json: JSONObject, code: Int = 200) : this(code, json.toString().toByteArray())
}

abstract class StubHttpServer {
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null

    /** The port the server listens on (0 while stopped). */
    val port: Int get() = server?.address?.port ?: 0

    /** The loopback origin, e.g. "http://127.0.0.1:4000". */
    val origin: String get() = "http://127.0.0.1:$port"

    /** The base URL the app's setting takes. */
    protected abstract fun baseUrl(): String

    protected abstract fun answer(call: StubCall): StubReply

    /** Starts on loopback [port] (0 = a free port) and returns the base URL. */
    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { ex -> try { respond(ex) } finally { ex.close() } }
        pool = Executors.newCachedThreadPool().also { s.executor = it }
        s.start()
        server = s
        return baseUrl()
    }

    fun stop() {
        server?.stop(0)
        pool?.shutdownNow()
        server = null
        pool = null
    }

    private fun respond(ex: HttpExchange) {
        val reply = try {
            answer(StubCall(ex))
        } catch (r: Refusal) {
            StubReply(JSONObject().put("error", r.message), r.code)
        } catch (e: JSONException) {
            StubReply(JSONObject().put("error", "Bad request body: ${e.message}"), 400)
        } catch (e: Exception) {
            StubReply(JSONObject().put("error", "Stub failure: ${e.javaClass.simpleName}"), 500)
        }
        ex.responseHeaders.set("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.code, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        if (reply.bytes.isNotEmpty()) ex.responseBody.write(reply.bytes)
    }
}
