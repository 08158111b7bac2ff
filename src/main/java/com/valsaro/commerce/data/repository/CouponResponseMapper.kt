/*
 * Turns a wrapped coupon response into a domain coupon, and is used when applying a promo code.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.valsaro.commerce.data.dto.CouponDto
import com.valsaro.commerce.data.dto.toModel
import com.valsaro.commerce.domain.model.Coupon

internal object CouponResponseMapper: (BaseResponse<CouponDto>) -> Coupon? {
    override fun invoke(data: BaseResponse<CouponDto>): Coupon? {
        // A missing data field yields null, not an error.
        return data.data?.toModel()
    }
}
