/*
 * Holds a promotion's data as a serializable value whose properties all have defaults, so a
 * decoder can build one from input that leaves out any key.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

/**
 * An absent promotionalCredits key decodes to an empty list, but an explicit null in the input
 * still gives null; the other absent keys give null.
 */
@Serializable
data class Promotion(
    val promoId: String? = null,
    val promoDisplayName: String? = null,
    val promotionalCredits: List<PromotionalCredit>? = emptyList(),
    val discountValue: DiscountValueDetail? = null,
    val promoLongDescription: String? = null,
    val promoShortDescription: String? = null,
    val longDescription: String? = null,
    val shortDescription: String? = null,
    val promoName: String? = null,
    val promoDescription: String? = null,
    val promoSubtypes: List<String>? = null,
    val promoType: String? = null
)
