package com.alnodor.kiosk.ui

/**
 * Helpers for dispatching on a Cause's `icon` token. The value is one of:
 *  - a named token from [marks], rendered natively as a vector;
 *  - an image reference (`/uploads/...`, a full http(s) URL or a `data:image/` URI), rendered as an image;
 *  - a blank string or the bare string `"none"` for no icon.
 *
 * Tokens outside the marks set are not mapped to a glyph; [CauseMark] shows them as text.
 */
object CauseIcons {

    /** The curated token vocabulary. Anything not in this set (and not image/none) → text fallback. */
    val marks: Set<String> = setOf(
        "general",
        "gift",
        "building",
        "people",
        "book",
        "meal",
        "health",
        "growth",
    )

    /** True if [icon] is one of the native-drawn marks. */
    fun isMark(icon: String): Boolean = icon in marks

    /** True if there is effectively no icon set (blank or the explicit `"none"` token). */
    fun isNone(icon: String): Boolean = icon.isBlank() || icon == "none"

    /** True if [icon] should be treated as an image reference (uploaded path, remote URL or data URI). */
    fun isImage(icon: String): Boolean =
        icon.startsWith("/uploads/") ||
            icon.startsWith("http://") ||
            icon.startsWith("https://") ||
            // Inline data URI (data:image/<fmt>;base64,<bytes>).
            icon.startsWith("data:image/")

    /**
     * Turn an image `icon` reference into a Coil-loadable URL. Anything not starting with `/` is
     * returned as-is; a root-relative path is prefixed with [backendBaseUrl] after stripping its
     * trailing slashes and `/api` suffix, since uploads are served at the host root.
     */
    fun resolveCauseIconUrl(icon: String, backendBaseUrl: String): String {
        // Any value not starting with a slash, such as a full URL or a data URI, is already
        // loadable, so it passes through unchanged.
        if (!icon.startsWith("/")) return icon
        return backendBaseUrl.trimEnd('/').removeSuffix("/api") + icon
    }
}
