/*
 * Describes a serializable payment instrument whose account or card details, identifiers, status
 * and yes/no indicators are all optional.
 */
package com.valsaro.paymentinterface.models

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization decodes input that omits any field
 * and, with default settings, leaves unset properties out when encoding.
 */
@Serializable

data class PaymentInstrument(
    val bankAccount: BankAccount? =null,
    val creditCard: CreditCard? =null,
    val debitCard: DebitCard? =null,
    val walletId: String? =null,
    val paymentMethodCode: String? =null,
    val paymentMethodStatus: String? =null,
    val verificationIndicator: Boolean?=null,
    val migrationIndicator: Boolean?=null,
    val defaultPaymentMethodIndicator: Boolean?=null,
    val autopayEnabledIndicator: Boolean?=null
)
