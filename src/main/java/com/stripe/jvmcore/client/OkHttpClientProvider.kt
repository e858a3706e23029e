/*
 * Reads a property from Android's system properties through reflection, falling back to JVM system
 * properties off Android; empty values become null.
 */
package com.stripe.jvmcore.client

internal fun getSystemProperty(key: String): String? {
    val systemPropertyClassStr = "android.os.SystemProperties"
    return try {
        val systemPropertyClass = Class.forName(systemPropertyClassStr)
        val getMethod = systemPropertyClass.getMethod(
            "get", String::class.java, String::class.java
        )
        getMethod.isAccessible = true
        // A null result is treated as unset.
        getMethod.invoke(systemPropertyClass, key, null)?.toString() ?: ""
    } catch (e: ClassNotFoundException) {
        // If we're outside of android, we'd eventually get here
        System.getProperty(key, "")
    }.ifEmpty { null }
}
