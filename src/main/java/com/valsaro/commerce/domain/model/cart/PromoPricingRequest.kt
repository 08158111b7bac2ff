/*
 * Promo pricing request parameters; trade-in defaults: not skipped, no device model, device
 * assumed in good condition.
 */
package com.valsaro.commerce.domain.model.cart

data class PromoPricingRequest(
    val familyCategory: String,
    val tradeInIntent: Boolean,
    val transactionType: String,
    val tradeInDeviceModel: String? = null,
    val familyCode: String,
    val plan: String,
    val skipTradeIn: Boolean = false,
    val deviceInGoodCondition: Boolean? = true
)
