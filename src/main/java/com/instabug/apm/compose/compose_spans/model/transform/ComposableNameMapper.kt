/*
 * Cleans up composable names before use. It trims surrounding whitespace, rejects names that end
 * up empty, and cuts names longer than 150 characters, logging a warning that may also go to
 * Logcat.
 */
package com.instabug.apm.compose.compose_spans.model.transform

import android.util.Log
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.library.map.Mapper

internal class ComposableNameMapper(private val logger: InternalLogger) : Mapper<String, String?> {
    private val maxLength = 150

    override fun map(from: String): String? {
        val trimmedName = from.trim()

        // A name made only of whitespace also ends up here and yields null.
        if (trimmedName.isEmpty()) {
            logger.warn("Composable screen trace wasn't created. Composable screen trace name can't be empty or null.")
            return null
        }

        return if (trimmedName.length > maxLength) {
            // The placeholders are filled by plain text replacement, and the message quotes the
            // untrimmed input.
            val warningMsg = "Composable screen trace name \"\$s\" was truncated as it was too long. Please limit composable names to \$L characters."
                .replace("\$s", from)
                .replace("\$L", maxLength.toString())
            val logLevel = logger.settings.logLevel
            // Echo the warning to Logcat only when the configured log level allows it
            if (logLevel != 0 && logLevel >= 2) {
                Log.w("IBG-APM", warningMsg)
            }
            logger.logSdkWarning(warningMsg)
            // For example, a 200-character trimmed name keeps its first 150 characters.
            trimmedName.substring(0, maxLength)
        } else {
            trimmedName
        }
    }
}
