/*
 * Serializable promo payload whose sections decode to an empty list when absent.
 */
package com.valsaro.commerce.domain.model.promo

import kotlinx.serialization.Serializable

@Serializable
data class PromoContent(
    val sections: List<PromoSections> = listOf()
)
