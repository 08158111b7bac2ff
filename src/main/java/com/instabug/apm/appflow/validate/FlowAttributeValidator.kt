/*
 * Checks a flow attribute in a fixed order, logs why it fails, and stops at the first failure. The
 * flow name must be non-blank. The key must be non-blank and at most 30 characters. A value that
 * is present must be non-blank and at most 60 characters after trimming.
 */
package com.instabug.apm.appflow.validate

import com.instabug.apm.appflow.model.AppFlowAttribute
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.sanitization.ValueValidator

internal class FlowAttributeValidator(keyValidator: FlowNameValidator, private val logger: InternalLogger) : ValueValidator<AppFlowAttribute> {

    private val keyValidator: ValueValidator<String?> = keyValidator

    override fun validate(value: AppFlowAttribute): Boolean {
        if (!keyValidator.validate(value.name)) return false

        if (value.key === null || value.key.trim().isEmpty()) {
            logger.log("Flow attribute wasn't added to \"%R\". Flow attribute key can't be null or empty string.".replace("%R", value.name ?: ""))
            return false
        }
        // Length is measured on the untrimmed key, unlike the value check below, so surrounding
        // spaces count toward the 30. The null test is already settled by the check above.
        if (value.key !== null && value.key.length > 30) {
            logger.log("Flow attribute \"%R1\" wasn't added to \"%R2\" as it was too long. Please limit attribute key names to 30 characters.".replace("%R1", value.key).replace("%R2", value.name ?: ""))
            return false
        }
        // A null value is allowed; only a value that is present but blank fails.
        if (value.value !== null && value.value.trim().isEmpty()) {
            logger.log("Flow attribute \"%R1\" wasn't added to \"%R2\". Flow attribute value can't be empty string.".replace("%R1", value.key ?: "").replace("%R2", value.name ?: ""))
            return false
        }
        if (value.value !== null && value.value.trim().length > 60) {
            logger.log("Flow attribute \"%R1\" wasn't added to \"%R2\" as it was too long. Please limit attribute value names to 60 characters.".replace("%R1", value.key ?: "").replace("%R2", value.name ?: ""))
            return false
        }
        return true
    }
}
