/*
 * Serializable response body whose "auditRecords" key decodes into AuditRecordDto elements, a
 * different type from the request's AuditRecordsDto.
 */
package com.valsaro.commerce.data.dto.cart.updateauditrecords

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateAuditResponseDto(
    @SerialName("auditRecords")
    val auditRecords: List<com.valsaro.commerce.data.dto.cart.updateauditrecords.AuditRecordDto>
)
