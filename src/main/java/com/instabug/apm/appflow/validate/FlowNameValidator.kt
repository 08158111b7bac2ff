/*
 * Accepts a flow name only when it is non-null and has at least one non-whitespace character. It
 * logs a message whenever it rejects one.
 */
package com.instabug.apm.appflow.validate

import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.sanitization.ValueValidator

class FlowNameValidator(private val logger: InternalLogger) : ValueValidator<String?> {
    override fun validate(value: String?): Boolean =
        (value !== null && value.trim().isNotEmpty()).also {
            if (!it) logger.log("flow wasn't created. flow name can't be empty or null.")
        }
}
