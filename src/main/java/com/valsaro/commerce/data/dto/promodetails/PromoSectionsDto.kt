/*
 * Serializable holder for one promo section's id and card list, either of which may be absent.
 */
package com.valsaro.commerce.data.dto.promodetails

import kotlinx.serialization.Serializable

@Serializable
class PromoSectionsDto(
    val id: String?,
    val cards: List<PromoCardsDto>?
)
