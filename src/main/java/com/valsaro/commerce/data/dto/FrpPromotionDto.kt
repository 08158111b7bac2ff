/*
 * Serializable promotion record whose fields are all optional, with discount and credit data held
 * in domain model types.
 */
package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.DiscountValue
import com.valsaro.commerce.domain.model.PromotionalCredit
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to defaults: promotionalCredits becomes an empty list when missing, yet an
 * explicit null still yields null.
 */
@Serializable
data class FrpPromotionDto(
    val promoId: String? = null,
    val longDescription: String? = null,
    val promoName: String? = null,
    val promoType: String? = null,
    val promoCode: String? = null,
    val discountValue: DiscountValue? = null,
    val promoDisplayName: String? = null,
    val promotionalCredits: List<PromotionalCredit>? = emptyList(),
    val promoLongDescription: String? = null,
    val promoShortDescription: String? = null,
    val shortDescription: String? = null
)
