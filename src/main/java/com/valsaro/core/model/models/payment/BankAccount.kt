package com.valsaro.core.model.models.payment

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BankAccount(
    val accountHolderFirstName: String? = null,
    val accountHolderLastName: String? = null,
    val accountHolderName: String? = null,
    val accountHolderNames: List<String>? = null,
    val accountNumber: String? = null,
    val accountType: String? = null,
    val bankAccountAlias: String? = null,
    val billingAddress: BillingAddress? = null,
    var nickName: String? = null,
    val routingNumber: String? = null,
    val paymentMethodStatus: String? = null,
    val typeStatus: String? = null,
    val storePaymentMethodIndicator: Boolean? = null,
    val savePaymentMethodToWallet: Boolean? = null
)
