/*
 * Holds the promo pricing request fields as a kotlinx-serializable data class.
 */
package com.valsaro.commerce.data.dto.promopricing

import kotlinx.serialization.Serializable

/**
 * When decoding, fields without defaults must be present, including nullable tradeInIntent; with a
 * default Json, default-valued fields are omitted on encoding.
 */
@Serializable
data class PromoPricingRequestDto(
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
