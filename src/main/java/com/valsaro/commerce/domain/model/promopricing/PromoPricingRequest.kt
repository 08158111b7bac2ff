/*
 * Carries the inputs of a promotional pricing lookup as one immutable data class value.
 */
package com.valsaro.commerce.domain.model.promopricing

/**
 * Only the family fields, transaction type, trade-in intent and plan must be passed; every other
 * field defaults to an empty string or null.
 */
data class PromoPricingRequest(
    val familyCategory: String,
    val familyCode: String,
    val transactionType: String,
    val tradeInIntent: Boolean?,
    val deviceSku: String = "",
    val tradeInDeviceModel: String? = null,
    val groupPromoIds: String = "",
    val deviceCondition: Boolean? = null,
    val tradeInSkipped: Boolean? = null,
    val skipTradeIn: Boolean? = null,
    val deviceInGoodCondition: String? = null,
    val plan: String
)
