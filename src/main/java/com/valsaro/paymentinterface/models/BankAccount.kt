/*
 * Serializable bank account record whose fields all default to null, so any subset of keys
 * decodes.
 */
package com.valsaro.paymentinterface.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Under a default Json configuration, null-valued defaults are omitted when encoding.
 */
@Serializable
@Keep
data class BankAccount(
    val accountHolderFirstName: String? = null,
    val accountHolderLastName: String? = null,
    val accountHolderName: String? = null,
    val accountHolderNames: List<String>? = null,
    val accountNumber: String? = null,
    val accountType: AccountType? = null,
    val bankAccountAlias: String? = null,
    val billingAddress: Address? = null,
    val nickName: String? = null,
    val routingNumber: String? = null,
    val status: String? = null,
    val storePaymentMethodIndicator: Boolean? = null
) {

    /**
     * Serialization matches constants by name, not by value; each value equals its name here.
     */
    @Keep
    enum class AccountType(val value: String) {
        Checking("Checking"),
        Savings("Savings"),
        Check("Check")
    }
}
