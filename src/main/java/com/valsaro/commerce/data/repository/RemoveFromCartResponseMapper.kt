/*
 * Turns a cart response into a Cart, or null when data or its cart is absent; unlike
 * QuoteResponseMapper, it caches nothing.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.valsaro.commerce.data.dto.cart.toModel
import com.valsaro.commerce.data.dto.cart.addtocart.CartResponseDto
import com.valsaro.commerce.domain.model.cart.Cart

internal object RemoveFromCartResponseMapper: (BaseResponse<CartResponseDto>) -> Cart? {
    override fun invoke(response: BaseResponse<CartResponseDto>) = response.data?.cart?.toModel()
}
