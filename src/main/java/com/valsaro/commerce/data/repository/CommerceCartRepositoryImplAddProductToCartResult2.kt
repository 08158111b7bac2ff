/*
 * Maps a successful add-to-cart response to the domain Cart by converting its nested cart DTO with
 * toModel. As a stateless singleton, one instance serves every call.
 */
package com.valsaro.commerce.data.repository

import com.valsaro.commerce.data.dto.cart.addtocart.CartResponseDto
import com.valsaro.commerce.data.dto.cart.toModel
import com.valsaro.commerce.domain.model.cart.Cart

/**
 * Lambda implementation for success response
 */
object CommerceCartRepositoryImplAddProductToCartResult2 : (CartResponseDto) -> Cart {
    override fun invoke(response: CartResponseDto): Cart {
        return response.cart.toModel()
    }
}
