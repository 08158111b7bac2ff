/*
 * Builds PromoContent from the response, turning null sections into an empty list before
 * converting each section.
 */
@file:JvmName("PromoResponseDtoKt")

package com.valsaro.commerce.data.dto.promodetails

import com.valsaro.commerce.domain.model.promo.PromoContent

fun PromoResponseDto.toModel(): PromoContent {
    return PromoContent(
        sections = this.sections.orEmpty().map { it.toModel() }
    )
}
