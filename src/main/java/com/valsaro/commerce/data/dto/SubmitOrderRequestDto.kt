/*
 * Serializable order-submission payload that pairs a cart and profile with audit records and
 * payment details, and none of its fields may be null.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubmitOrderRequestDto(
    val cartId: String,
    val profileId: String,
    val eipOrder: Boolean,
    val auditRecords: List<AuditRecordDto>,
    val paymentRequest: PaymentRequestDto
)
