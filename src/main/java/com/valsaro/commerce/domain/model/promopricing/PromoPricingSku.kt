/*
 * Holds one SKU's promotional pricing data as a serializable value: one FRP price, a list of CRP
 * prices and optional promotions.
 */
package com.valsaro.commerce.domain.model.promopricing

import kotlinx.serialization.Serializable

/**
 * Only crpPrices has no null type and no default, so decoding fails when that field is absent or
 * null.
 */
@Serializable
data class PromoPricingSku(
    val id: String?,
    val skuCode: String?,
    val frpPrice: FrpPrice?,
    val crpPrices: List<CrpPrice>,
    val isOnSale: Boolean?,
    val isMonthlyPaymentAvailable: Boolean?,
    val subCategory: String?,
    val applicablePromotions: List<ApplicablePromotion>?
)
