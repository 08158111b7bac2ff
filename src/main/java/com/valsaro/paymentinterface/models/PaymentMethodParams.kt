/*
 * Carries a card holder name and a nickname; expiry, zip code and default flag may be null.
 */
package com.valsaro.paymentinterface.models

data class PaymentMethodParams(
    val cardHolderName: String,
    val nickName: String,
    val expirationMonthYear: String? = null,
    val zipCode: String? = null,
    val setAsDefault: Boolean? = null
)
