/*
 * Holds one promotion's identifiers, display texts, credits, discount and type labels as a
 * kotlinx-serializable value, with every field nullable.
 */
package com.valsaro.commerce.domain.model.promopricing

import com.valsaro.commerce.domain.model.PriceItem
import kotlinx.serialization.Serializable

/**
 * The generated serializer needs PromotionalCredit and PriceItem to be serializable too.
 */
@Serializable
data class ApplicablePromotion(
    val promoId: String?,
    val promoDisplayName: String?,
    val promotionalCredits: List<PromotionalCredit>?,
    val discountValue: PriceItem?,
    val promoLongDescription: String?,
    val groupPromoId: String?,
    val promotionTypes: List<String>?,
    val promoDescription: String?
)
