/*
 * A serializable key and value pair that kotlinx.serialization reads as one audit record.
 */
package com.valsaro.commerce.data.dto.cart.updateauditrecords

import kotlinx.serialization.Serializable

@Serializable
data class AuditRecordDto(
    val auditKey: String,
    val auditValue: String
)
