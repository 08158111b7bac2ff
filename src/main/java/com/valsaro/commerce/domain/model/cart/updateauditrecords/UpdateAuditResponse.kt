/*
 * Wraps the list of AuditRecord entries returned by an audit update.
 */
package com.valsaro.commerce.domain.model.cart.updateauditrecords

data class UpdateAuditResponse(val auditRecords: List<AuditRecord>)
