package com.valsaro.paymentinterface.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property category category of the card.
 * @property securityCodeLength card security code length
 * @property status status of the card.
 * @property pinEligible is pin eligible.
 * @property pinLessEligible is pinless eligible.
 * @property isReloadable is card reloadable.
 * @property isPrepaid is prepaid card.
 */
@Serializable
@Keep
data class ValidatePaymentMethodResponse (
    @SerialName("cardType")
    val cardType: String? = null,

    @SerialName("category")
    val category: String? = null,

    @SerialName("issuerCardCategory")
    val issuerCardCategory: String? = null,

    @SerialName("errorDescription")
    val errorDescription: String? = null,

    @SerialName("paymentMethodCode")
    val paymentMethodCode: String? = null,

    @SerialName("securityCodeLength")
    val securityCodeLength: String? = null,

    @SerialName("cardLength")
    val cardLength: CardLength? = null,

    @SerialName("status")
    val status: String? = null,

    @SerialName("countryCode")
    val countryCode: String? = null,

    @SerialName("pinEligible")
    val pinEligible: Boolean? = null,

    @SerialName("pinLessEligible")
    val pinLessEligible: Boolean? = null,

    @SerialName("creditCardEligible")
    val creditCardEligible: Boolean? = null,

    @SerialName("isReloadable")
    val isReloadable: Boolean? = null,

    @SerialName("isPrepaid")
    val isPrepaid: Boolean? = null
)
