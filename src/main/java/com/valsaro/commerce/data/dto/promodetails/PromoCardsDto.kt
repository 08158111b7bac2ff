/*
 * Serializable promo card payload whose fields are all nullable with null defaults, so keys
 * missing from the input still decode.
 */
package com.valsaro.commerce.data.dto.promodetails

import kotlinx.serialization.Serializable

@Serializable
class PromoCardsDto(
    val id: String? = null,
    val title: String? = null,
    val heading: String? = null,
    val description: String? = null,
    val legalText: String? = null,
    val images: List<PromoImagesDto>? = null,
)
