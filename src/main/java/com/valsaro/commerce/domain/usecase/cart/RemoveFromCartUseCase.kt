package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.flatMapSuccess
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.cart.RemoveFromCartRequest
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

/**
 * This use case removes a line or an item from the cached cart.
 *
 * @param commerceCartRepository the CommerceCartRepository used to remove the item
 * @param getCachedCartIdUseCase the GetCachedCartIdUseCase used to get the cart Id
 */
class RemoveFromCartUseCase @Inject constructor(
    private val commerceCartRepository: CommerceCartRepository,
    private val getCachedCartIdUseCase: GetCachedCartIdUseCase
) {
    /**
     * Removes a line or an item from the cached cart.
     *
     * @param typeId the id of the line or item to remove
     * @param isLine whether typeId identifies a line (true) or an item (false)
     * @return a Flow emitting the result of the removal
     */
    operator fun invoke(typeId: String, isLine: Boolean): Flow<DataResult<Cart?>> =
        getCachedCartIdUseCase.observeCachedCartId()
            .flatMapSuccess { cartID ->
                flowOf(
                    commerceCartRepository.removeFromCart(
                        if (isLine) {
                            // For a line removal the item id is blank, and for an item removal
                            // (below) the line id is blank. A null cached cart id is sent as an
                            // empty string instead of failing here.
                            RemoveFromCartRequest(
                                typeId,
                                "",
                                cartID ?: ""
                            )
                        } else {
                            // typeId moves to the second field here. The argument order decides
                            // whether a line or an item is removed.
                            RemoveFromCartRequest(
                                "",
                                typeId,
                                cartID ?: ""
                            )
                        }
                    )
                )
            }.flowOn(Dispatchers.IO)
}
