/*
 * Wraps the profile repository's shipping-address update in a cold flow that emits the
 * repository's one result, an address list or null inside a result, each time it is collected.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.model.UpdateAddressRequest
import com.valsaro.commerce.domain.repository.CommerceProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class UpdateShippingAddressesUseCase @Inject constructor(private val commerceProfileRepository: CommerceProfileRepository) {
    operator fun invoke(updateAddressRequest: UpdateAddressRequest): Flow<DataResult<List<Address>?>> {
        // The repository call runs only on collection, and flowOn moves it to the IO dispatcher;
        // collecting twice repeats the update.
        return flow { emit(commerceProfileRepository.updateShippingAddress(updateAddressRequest)) }
            .flowOn(Dispatchers.IO)
    }

}
