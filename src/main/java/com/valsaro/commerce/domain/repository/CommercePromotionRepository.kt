/*
 * Declares one call that turns an InterstitialRequest into PromoContent, and success carries a
 * non-null PromoContent.
 */
package com.valsaro.commerce.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.promo.InterstitialRequest
import com.valsaro.commerce.domain.model.promo.PromoContent

interface CommercePromotionRepository {
    suspend fun getPromotionContentAPI(request: InterstitialRequest): DataResult<PromoContent>
}
