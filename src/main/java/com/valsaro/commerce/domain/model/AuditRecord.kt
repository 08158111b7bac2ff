/*
 * Holds one audit key-value pair, defaulting to language preference EN.
 */
package com.valsaro.commerce.domain.model

data class AuditRecord(val auditKey: String = "LANGUAGE_PREFERENCE", val auditValue: String = "EN")
