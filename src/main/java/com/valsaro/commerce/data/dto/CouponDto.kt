/*
 * Holds the result of a coupon call (an optional cart, cart metadata, a down-payment flag and an
 * error notification) and converts it into the domain Coupon.
 */
package com.valsaro.commerce.data.dto

import com.valsaro.commerce.data.dto.cart.CartDto
import com.valsaro.commerce.domain.model.cart.Notification
import com.valsaro.commerce.data.dto.cart.toModel
import com.valsaro.commerce.domain.model.Coupon

data class CouponDto(
    val cart: CartDto? = null,
    val cartMetaData: List<CartMetaDataDto>?,
    val downPaymentChanged: Boolean?,
    val errorResponse: Notification?
) {
    override fun toString(): String {
        val cart = this.cart
        val cartMetaData = this.cartMetaData
        val downPaymentChanged = this.downPaymentChanged
        val errorResponse = this.errorResponse
        return "CouponDto(cart=$cart, cartMetaData=$cartMetaData, downPaymentChanged=$downPaymentChanged, errorResponse=$errorResponse)"
    }
}

/**
 * A null cart stays null, a null downPaymentChanged becomes false, and cartMetaData is not passed
 * to Coupon.
 */
fun CouponDto.toModel() = Coupon(
    cart = cart?.toModel(),
    downPaymentChanged = downPaymentChanged ?: false,
    errorResponse = errorResponse
)
