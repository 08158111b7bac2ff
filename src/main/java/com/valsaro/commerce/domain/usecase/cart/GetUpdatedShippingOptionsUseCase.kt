/*
 * Sends a shipping-option update for the cart and returns the outcome as a flow. Each cart id from
 * the cached-id observer triggers one repository update call, and its result is passed on
 * unchanged through an identity map, with the work shifted onto the IO dispatcher.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.flatMapSuccess
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.repository.CommerceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetUpdatedShippingOptionsUseCase @Inject constructor(
    private val getCachedCartIdUseCase: GetCachedCartIdUseCase,
    private val commerceRepository: CommerceRepository
) {
    /**
     * The repository takes these values in a different order (optionsId, shipmentDetailsId,
     * extCartId, isBopisOrder, cart id, storeId, telephone), so any change here must keep that
     * mapping.
     */
    operator fun invoke(
        extCartId: String,
        optionsId: String,
        shipmentDetailsId: String,
        storeId: String,
        telephone: String,
        isBopisOrder: Boolean
    ): Flow<DataResult<ShippingOption?>> {
        // flowOn runs both this observation and the update call on the IO dispatcher, not on the
        // collector's.
        return getCachedCartIdUseCase.observeCachedCartId().flatMapSuccess { cartId ->
            // A missing cached cart id is passed on as an empty string
            flowOf(
                commerceRepository.updateShippingOptions(
                    optionsId,
                    shipmentDetailsId,
                    extCartId,
                    isBopisOrder,
                    cartId.orEmpty(),
                    storeId,
                    telephone
                )
            ).dataResultMap { shippingOption ->
                shippingOption
            }
        }.flowOn(Dispatchers.IO)
    }

}
