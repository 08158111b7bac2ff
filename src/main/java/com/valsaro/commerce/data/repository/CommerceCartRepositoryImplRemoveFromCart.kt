/*
 * Removes items from a cart: copies the domain request's ids into a DTO, sends it to the API and
 * maps the response to a Cart.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.valsaro.commerce.data.dto.cart.RemoveFromCartRequestDto
import com.valsaro.commerce.data.remote.CommerceApiService
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.cart.RemoveFromCartRequest

internal suspend fun CommerceCartRepositoryImpl.removeItemsFromCart(removeFromCartRequest: RemoveFromCartRequest): DataResult<Cart?> {
    // The DTO takes lineId, accessoryId and cartId by position, so this order must match its
    // constructor.
    val removeFromCartDto = RemoveFromCartRequestDto(
        removeFromCartRequest.lineId,
        removeFromCartRequest.accessoryId,
        removeFromCartRequest.cartId,
    )
    val response = apiClient.apiService.removeItemsFromCart(
        removeFromCartDto
    )
    return response.toDataResult(RemoveFromCartResponseMapper)
}
