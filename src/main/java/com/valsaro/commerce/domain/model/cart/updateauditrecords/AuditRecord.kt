/*
 * Holds one audit entry as a key and value string pair.
 */
package com.valsaro.commerce.domain.model.cart.updateauditrecords

data class AuditRecord(
    val auditKey: String ,
    val auditValue: String
)
