/*
 * Turns a free-text query into geocoder results by wrapping the profile repository's lookup in a
 * flow that emits once per collection.
 */
package com.valsaro.commerce.domain.usecase

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.cart.profile.Geocoders
import com.valsaro.commerce.domain.repository.CommerceProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetGeoCoderAddressUseCase @Inject constructor(
    private val commerceProfileRepository : CommerceProfileRepository
) {
    operator fun invoke(
        query : String
    ) : Flow<DataResult<List<Geocoders>?>> = flow {
        // flowOn(Dispatchers.IO) runs this lookup on the IO pool, while the collector still
        // receives the result in its own context.
        emit(commerceProfileRepository.getGeoCoders(query))
    }.flowOn(Dispatchers.IO)
}
