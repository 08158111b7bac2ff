/*
 * Converts a promo card DTO into the domain Cards model, copying each field as it is, except that
 * a null images list becomes an empty list.
 */
@file:JvmName("PromoCardsDtoKt")

package com.valsaro.commerce.data.dto.promodetails

import com.valsaro.commerce.domain.model.promo.Cards

internal fun PromoCardsDto.toModel() = Cards(
    id = id,
    title = title,
    heading = heading,
    description = description,
    legalText = legalText,
    images = images.orEmpty().map { it.toModel() },
)
