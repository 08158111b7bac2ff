/*
 * Bundles cart and profile ids, audit records and a payment request into one kotlinx-serializable
 * order-submission payload.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class SubmitOrderRequest(
    val cartId: String,
    val profileId: String,
    val auditRecords: List<AuditRecord>,
    val paymentRequest: PaymentRequest,
)
