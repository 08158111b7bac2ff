/*
 * Groups a bank account, a credit card and a method code for kotlinx serialization.
 */
package com.valsaro.paymentinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethod(
    val bankAccount: BankAccount,
    val creditCard: CreditCard,
    val paymentMethodCode: String
)
