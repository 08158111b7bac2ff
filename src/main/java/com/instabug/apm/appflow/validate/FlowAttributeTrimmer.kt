/*
 * Cleans a flow attribute. The flow name goes through the truncator, which trims it and caps it at
 * 150 characters. The key and value are only trimmed, and a null stays null.
 */
package com.instabug.apm.appflow.validate

import com.instabug.apm.appflow.model.AppFlowAttribute
import com.instabug.apm.sanitization.Sanitizer

class FlowAttributeTrimmer(nameSanitizer: FlowNameTruncator) : Sanitizer<AppFlowAttribute> {

    private val nameSanitizer: Sanitizer<String?> = nameSanitizer

    override fun sanitize(value: AppFlowAttribute): AppFlowAttribute {
        return AppFlowAttribute(
            nameSanitizer.sanitize(value.name),
            value.key?.trim(),
            value.value?.trim()
        )
    }
}
