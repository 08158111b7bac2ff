/*
 * Trims a flow name, and cuts it to its first 150 characters when it is longer. A cut name prints
 * a warning that quotes the full trimmed name. A null name stays null.
 */
package com.instabug.apm.appflow.validate

import android.util.Log
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.sanitization.Sanitizer

class FlowNameTruncator(private val logger: InternalLogger) : Sanitizer<String?> {

    override fun sanitize(value: String?): String? {
        return value?.trim()?.let { sanitized ->
            val isInvalid = sanitized.length > 150
            if (isInvalid) {
                // Example: a name that is 200 characters after trimming comes back as characters 0
                // to 149. Names of 150 characters or fewer come back trimmed but otherwise
                // unchanged.
                sanitized.substring(0, 150).also {
                    val message = "Flow %R was truncated as it was too long. Please limit trace names to 150 characters. please refer to the docs (https://docs.instabug.com/docs/android-app-flows)".replace("%R", sanitized)
                    val logLevel = logger.configurationProvider.logLevel
                    // Warnings are only printed when the configured log level is 2 or higher
                    if (logLevel != 0 && logLevel >= 2) {
                        Log.w("IBG-APM", message)
                    }
                }
            } else
                sanitized
        }
    }
}
