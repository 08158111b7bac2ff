/*
 * Converts a promotion DTO into the domain Promotion. It delegates credits and discount value to
 * the mappers in ProductPricingResponseDtoKt, and the top-level pricing mapper calls it for each
 * promotion.
 */
@file:JvmName("PromotionDtoKt")

package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.Promotion

/**
 * A null credit list or discount value stays null instead of becoming empty.
 */
fun PromotionDto.toModel(): Promotion = Promotion(
    promoId = promoId,
    promoDisplayName = promoDisplayName,
    promotionalCredits = promotionalCredits?.map { it.toModel() },
    discountValue = discountValue?.toModel(),
    promoLongDescription = promoLongDescription,
    promoShortDescription = promoShortDescription,
    longDescription = longDescription,
    shortDescription = shortDescription,
    promoName = promoName,
    promoDescription = promoDescription,
    promoSubtypes = promoSubtypes,
    promoType = promoType
)
