/*
 * Bundles the non-null inputs an order submission carries, including audit records and payment.
 */
package com.valsaro.commerce.domain.model

data class SubmitOrderRequest(
    val cartId: String,
    val profileId: String,
    val eipOrder: Boolean,
    val auditRecords: List<AuditRecord>,
    val paymentRequest: PaymentRequest
)
