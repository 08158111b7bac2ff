/*
 * Carries a nullable account number for JSON mapping by Gson or kotlinx serialization.
 */
package com.valsaro.billinginterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class BankAccount(
    @SerializedName("accountNumber") val accountNumber: String?
)
