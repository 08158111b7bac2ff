/*
 * Serializable record of one charge, holding its identifying and descriptive strings plus its
 * PayNowPrice pricing.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Charge(
    val chargeID: String,
    val sku: String,
    val name: String,
    val description: String,
    val chargeType: String,
    val pricing: PayNowPrice
)
