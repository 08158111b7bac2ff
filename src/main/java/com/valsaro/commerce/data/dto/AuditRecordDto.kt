/*
 * Serializable audit key-value pair; decoding input that omits a field gets the default values
 * below.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AuditRecordDto(
    val auditKey: String = "LANGUAGE_PREFERENCE",
    val auditValue: String = "EN",
)
