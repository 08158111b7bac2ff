/*
 * Serializable promotion record; every field defaults to null, so omitted keys decode as null.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CrpPromotionDto(
    val promoType: String? = null,
    val discountValue: PriceItemDto? = null,
    val promoName: String? = null,
    val promoId: String? = null
)
