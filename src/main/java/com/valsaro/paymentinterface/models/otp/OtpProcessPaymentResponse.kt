/*
 * Holds a decoded payment-processing result: authorization details, amount, status, and the card
 * or bank account used, each nested type serializable on its own.
 */
package com.valsaro.paymentinterface.models.otp

import com.valsaro.core.model.models.payment.Messages
import kotlinx.serialization.Serializable

/**
 * The first four properties lack defaults, so default Json decoding fails when their keys are
 * absent; the rest become null.
 */
@Serializable
data class OtpProcessPaymentResponse(
    val authorizationId: String?,
    val authorizationTime: String?,
    val chargeAmount: Float?,
    val merchantId: String?,
    val messages: Messages? = null,
    val paymentId: String? = null,
    val paymentMethod: PaymentMethod? = null,
    val reasonCode: String? = null,
    val statusCode: String? = null,
    val statusMessage: String? = null,
    val isFdp: Boolean? = null,
    val fdpDate: String? = null
) {
    @Serializable
    data class BankAccount(
        val accountNumber: String? = null,
        val routingNumber: String? = null,
        val paymentMethodCode: String? = null
    )

    @Serializable
    data class CreditCard(
        val cardAlias: String? = null,
        val cardNumber: String? = null,
        val paymentMethodCode: String? = null
    )

    /**
     * Nothing enforces that only one of these is set.
     */
    @Serializable
    data class PaymentMethod(
        val creditCard: CreditCard? = null,
        val bankAccount: BankAccount? = null
    )
}
