/*
 * Converts the decoded response into the domain UpdateAuditResponse, and JvmName fixes the
 * Java-facing class name for these top-level functions.
 */
@file:JvmName("UpdateAuditResponseDtoKt")

package com.valsaro.commerce.data.dto.cart.updateauditrecords

import com.valsaro.commerce.domain.model.cart.updateauditrecords.UpdateAuditResponse

fun UpdateAuditResponseDto.toModel(): UpdateAuditResponse {
  // Each record is mapped by its own toModel, so the output keeps the input order and an empty
  // list stays empty.
  return UpdateAuditResponse(auditRecords.map { cartItemDto-> cartItemDto.toModel() })
}
