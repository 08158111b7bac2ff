/*
 * Maps a serialized cart promotion, whose fields may all be absent, into the domain Promotion.
 * Missing text becomes an empty string and missing credits an empty list, so only the discount
 * value stays nullable.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Promotion
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes.
 */
@Serializable
data class PromotionDto(
    val promoType: String? = null,
    val discountValue: PriceItemDto? = null,
    val promoName: String? = null,
    val promoId: String? = null,
    val promoGroupId: String? = null,
    val promotionalCredits: List<PromotionalCreditDto>? = null,
    val longDescription: String? = null,
    val shortDescription: String? = null,
)

fun PromotionDto.toModel() = Promotion(
    discountValue = discountValue?.toModel(),
    promoType = promoType ?: "",
    promoName = promoName ?: "",
    promoId = promoId ?: "",
    promoGroupId = promoGroupId ?: "",
    promotionalCredits = promotionalCredits.orEmpty().map { it.toModel() },
    longDescription = longDescription ?: "",
    shortDescription = shortDescription ?: "",
)
