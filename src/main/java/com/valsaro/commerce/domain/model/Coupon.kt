/*
 * Holds an optional cart, its metadata, a down-payment flag and an error notification.
 */
package com.valsaro.commerce.domain.model

import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.cart.Notification
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so keys missing from the input decode as null.
 */
@Serializable
data class Coupon(
    val cart: Cart? = null,
    val cartMetaData: List<CartMetaData>? = null,
    val downPaymentChanged: Boolean? = null,
    val errorResponse: Notification? = null
)
