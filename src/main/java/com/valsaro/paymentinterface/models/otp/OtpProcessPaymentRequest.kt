/*
 * Carries a payment request's amount, times, terms acceptance, payment method and optional
 * account, order and contact details as a kotlinx-serializable data class.
 */
package com.valsaro.paymentinterface.models.otp

import com.valsaro.core.model.models.payment.BusinessDetails
import com.valsaro.core.model.models.payment.PaymentMethod
import kotlinx.serialization.Serializable

/**
 * When decoding, the six properties without defaults must be present; transactionType must appear
 * even though its value may be null.
 */
@Serializable
data class OtpProcessPaymentRequest(
    var accountNumber: String? = null,
    val bussinessDetails: BusinessDetails? = null,
    var chargeAmount: Float,
    var creationTime: Long,
    val msisdn: String? = null,
    var orderNumber: String? = null,
    var dated: String? = null,
    val paymentMethod: PaymentMethod,
    var termsAgreementIndicator: Boolean,
    var termsAgreementTime: Long,
    var transactionType: String?,
    var terminalEntryMode: String? = null,
    var primaryEmailAddress: String? = null,
    var quoteId: String? = null,
    var pushToBillIndicator: Boolean? = null,
    var isSave: Boolean? = false
)
