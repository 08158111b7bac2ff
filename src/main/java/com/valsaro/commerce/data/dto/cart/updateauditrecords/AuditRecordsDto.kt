/*
 * A serializable audit key and value pair whose value can still be reassigned after construction.
 */
package com.valsaro.commerce.data.dto.cart.updateauditrecords

import kotlinx.serialization.Serializable

@Serializable
data class AuditRecordsDto(
    val auditKey: String,
    var auditValue: String
)
