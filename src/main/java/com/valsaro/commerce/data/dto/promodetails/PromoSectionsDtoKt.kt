/*
 * Converts a section DTO to the domain model: a null id becomes an empty string, null cards an
 * empty list, and each card is mapped individually.
 */
@file:JvmName("PromoSectionsDtoKt")

package com.valsaro.commerce.data.dto.promodetails

import com.valsaro.commerce.domain.model.promo.PromoSections

fun PromoSectionsDto.toModel(): PromoSections =
    PromoSections(
        id ?: "",
        cards?.map { it.toModel() } ?: emptyList()
    )
