/*
 * Holds a promotional credit's one-time and recurring amounts, each with its display text, plus a
 * contract term and a credit type.
 */
package com.valsaro.commerce.domain.model.promopricing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so a JSON null decodes for any key.
 */
@Serializable
@Parcelize
data class PromotionalCredit(
    @SerialName("amount") val amount: Double?,
    @SerialName("display") val display: String?,
    @SerialName("recurringAmount") val recurringAmount: Double?,
    @SerialName("recurringAmountDisplay") val recurringAmountDisplay: String?,
    @SerialName("contractTerm") val contractTerm: Int?,
    @SerialName("creditType") val creditType: String?,
) : Parcelable
