/*
 * Reads the cart stored under the repository's cart key and always wraps it in a successful
 * result.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.cart.Cart

internal suspend fun CommerceCartRepositoryImpl.getCachedCart(): DataResult.Success<Cart?> {
   return DataResult.Success(localStorage.getData<Cart>(cartObjectKey),true)
}
