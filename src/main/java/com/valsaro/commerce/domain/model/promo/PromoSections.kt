/*
 * Serializable promo section; id and cards stay null when missing from input.
 */
package com.valsaro.commerce.domain.model.promo

import kotlinx.serialization.Serializable

@Serializable
data class PromoSections(
    val id: String? = null,
    val cards: List<Cards>? = null
)
