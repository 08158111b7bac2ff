/*
 * Maps an AuditRecordDto to the domain AuditRecord, copying its key and value unchanged.
 */
package com.valsaro.commerce.data.dto.cart.updateauditrecords

import com.valsaro.commerce.domain.model.cart.updateauditrecords.AuditRecord

fun AuditRecordDto.toModel() =
    AuditRecord(
        auditKey = auditKey,
        auditValue = auditValue
    )
