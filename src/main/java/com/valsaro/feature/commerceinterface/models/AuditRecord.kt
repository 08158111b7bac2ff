/*
 * Serializable key-value audit entry that defaults to the language-preference pair shown.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class AuditRecord(
    val auditKey: String = "LANGUAGE_PREFERENCE",
    val auditValue: String = "EN"
)
