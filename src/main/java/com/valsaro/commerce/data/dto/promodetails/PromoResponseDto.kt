/*
 * Top-level promo response; a missing sections key decodes as null.
 */
package com.valsaro.commerce.data.dto.promodetails

import kotlinx.serialization.Serializable

@Serializable
data class PromoResponseDto(
    val sections: List<PromoSectionsDto>? = null,
)
