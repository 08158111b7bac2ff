/*
 * Describes one payment method as a serializable data class, with optional bank, credit or debit
 * card details and nullable flags.
 */
package com.valsaro.core.model.models.payment

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Callers must always pass creditCard, paymentMethodCode, defaultPaymentMethodIndicator and
 * autopayEnabledIndicator, because those four have no defaults.
 */
@Keep
@Serializable
data class PaymentMethod(
    val code: String? = null,
    val isFdp: Boolean? = null,
    val paymentType: String? = null,
    var bankAccount: BankAccount? = null,
    var creditCard: CreditCard? ,
    var debitCard: DebitCard? = null,
    var walletId: String? = null,
    var paymentMethodCode: String?,
    val verificationIndicator: Boolean? = null,
    val migrationIndicator: Boolean? = null,
    var defaultPaymentMethodIndicator: Boolean?,
    var autopayEnabledIndicator: Boolean?
)
