package com.meldalio.tworld.feature.discoverinterface.ui.component

/**
 * Enum to represent different content types.
 */
enum class TextContentType {
    /**
     * Names match the type strings TWTextView checks, "HTML" and "MARKDOWN".
     */
    PLAIN, HTML, MARKDOWN
}
