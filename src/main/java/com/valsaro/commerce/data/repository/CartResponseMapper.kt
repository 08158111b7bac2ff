/*
 * Maps an add-to-cart response to the domain cart model, keeping only the nested cart object.
 */
package com.valsaro.commerce.data.repository

import com.valsaro.commerce.data.dto.cart.addtocart.CartResponseDto
import com.valsaro.commerce.data.dto.cart.toModel
import com.valsaro.commerce.domain.model.cart.Cart

internal object CartResponseMapper: (CartResponseDto) -> Cart {
    override fun invoke(data: CartResponseDto): Cart {
        return data.cart.toModel()
    }
}
