/*
 * Serializable promotion text, with all three fields decoding as null when absent.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CrpPromotionsDto(
    val promoId: String? = null,
    val longDescription: String? = null,
    val promoName: String? = null
)
