/*
 * Holds one promotion's type, discount and optional name and id as kotlinx-serializable data.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

/**
 * Name and id default to null, so decoded input may omit them.
 */
@Serializable
data class PromotionDetail(
    val promoType: String?,
    val discountValue: PriceItem?,
    val promoName:String? = null,
    val promoId:String? = null
)
