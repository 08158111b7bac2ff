/*
 * Copies an image DTO into the domain Images model field by field, keeping nulls as they are.
 */
@file:JvmName("PromoImagesDtoKt")

package com.valsaro.commerce.data.dto.promodetails

import com.valsaro.commerce.domain.model.promo.Images

fun PromoImagesDto.toModel(): Images {
    return Images(
        id = id,
        type = type,
        darkMode = darkMode,
        lightMode = lightMode,
        tags = tags,
    )
}
