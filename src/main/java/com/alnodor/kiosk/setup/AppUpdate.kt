package com.alnodor.kiosk.setup

import java.io.File
import java.security.MessageDigest

object AppUpdate {
    /** Absolute URLs are returned as-is; otherwise the path is joined onto base. */
    fun resolveApkUrl(base: String, apkUrl: String): String {
        val candidate = apkUrl.trim()
        if (candidate.startsWith("http://") || candidate.startsWith("https://")) return candidate
        return base.trimEnd('/') + "/" + candidate.trimStart('/')
    }

    /** SHA-256 digest of a file as lowercase hex, two digits per byte. */
    fun sha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read: Int
            while (input.read(buffer).also { read = it } >= 0) {
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    fun hashMatches(actual: String, expected: String?): Boolean {
        val want = expected?.trim()?.removePrefix("sha256:")?.removePrefix("SHA256:") ?: ""
        if (want.isEmpty()) return false // no expected hash given: nothing verifies the file
        return actual.equals(want, ignoreCase = true)
    }
}
