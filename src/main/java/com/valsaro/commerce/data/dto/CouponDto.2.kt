package com.valsaro.commerce.data.dto

import com.valsaro.commerce.data.dto.cart.toModel
import com.valsaro.commerce.domain.model.Coupon

/**
 * A missing downPaymentChanged becomes false; a missing cart stays null.
 */
fun CouponDto.toModel() = Coupon(
    cart = cart?.toModel(),
    downPaymentChanged = downPaymentChanged ?: false,
    errorResponse = errorResponse
)
