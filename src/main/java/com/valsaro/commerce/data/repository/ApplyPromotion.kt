/*
 * Sends a promo code request to the commerce API and turns the reply into a coupon that may be
 * absent.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.valsaro.commerce.data.remote.CommerceApiService
import com.valsaro.commerce.domain.model.Coupon
import com.valsaro.commerce.domain.model.PromoCodeRequest

internal suspend fun CommerceCartRepositoryImpl.applyPromotion(promoCodeRequest: PromoCodeRequest): DataResult<Coupon?> {
    // CouponResponseMapper yields null when the response has no data.
    return apiClient
        .apiService
        .addPromoCode(promoCodeRequest)
        .toDataResult(CouponResponseMapper)
}
