/*
 * Carries one SKU's pricing as a serializable value: one FrpPrice, a CrpPrice list, sale and
 * monthly-payment flags, and the promotions that apply.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates a serializer, so FrpPrice, CrpPrice and ApplicablePromotion must
 * each be serializable too.
 */
@Serializable
data class PromoPricingSku(
    val id: String,
    val skuCode: String,
    val frpPrice: FrpPrice,
    val crpPrices: List<CrpPrice>,
    val isOnSale: Boolean,
    val isMonthlyPaymentAvailable: Boolean,
    val subCategory: String,
    val applicablePromotions: List<ApplicablePromotion>
)
