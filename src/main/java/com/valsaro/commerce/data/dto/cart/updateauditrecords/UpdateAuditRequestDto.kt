/*
 * Serializable request body that pairs one cart id with its audit records under the JSON keys
 * "cartId" and "auditRecords", the list settable after construction.
 */
package com.valsaro.commerce.data.dto.cart.updateauditrecords

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateAuditRequestDto(
    @SerialName("cartId")
    val cartId: String,
    @SerialName("auditRecords")
    var auditRecords: List<AuditRecordsDto>
)
