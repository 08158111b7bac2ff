/*
 * Serializable promo image entry; each field defaults to null, so keys absent from the payload
 * still decode.
 */
package com.valsaro.commerce.data.dto.promodetails

import kotlinx.serialization.Serializable

@Serializable
class PromoImagesDto(
    val id: String? = null,
    val type: String? = null,
    val darkMode: String? = null,
    val lightMode: String? = null,
    val tags: List<String>? = null,
)
