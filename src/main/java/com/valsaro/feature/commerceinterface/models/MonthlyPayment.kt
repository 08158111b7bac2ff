/*
 * Serializable wrapper whose only content is one FrpPriceSummary for the monthly payment.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyPayment(
    val priceSummary: FrpPriceSummary
)
