/*
 * Looks up the customer's profile id, fetches that profile's addresses and picks one by a fixed
 * type preference, emitting it as a single result. The profile-id flow drives the chain through
 * flatMapSuccess, and an exception thrown along the way becomes an error result.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.flatMapSuccess
import com.meldalio.tworld.twcoreinterface.data.mapSuccess
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.model.cart.profile.AddressType
import com.valsaro.commerce.domain.repository.CommerceProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

class GetProfileAddressByTypeUseCase @Inject constructor(
    private val commerceProfileRepository: CommerceProfileRepository,
    private val customerProfileIdUseCase: GetCustomerProfileIdUseCase
) {

    operator fun invoke(addressType: AddressType): Flow<DataResult<Address?>> {
        // For example, with addresses [A tagged BILLING, B tagged PPU] and a request for BILLING,
        // B is returned, because PPU outranks the requested type; an address with a null type list
        // counts as having no types, and a null list gives a null success.
        return customerProfileIdUseCase().flatMapSuccess { profileId ->
            flowOf(commerceProfileRepository.getAddresses(profileId.orEmpty()).mapSuccess { addressList ->
                // Prefer shipping, then PPU, then billing, then the requested type, else the first address
                addressList?.firstOrNull {
                    (it.addressTypes ?: listOf()).any { it.type == AddressType.SHIPPING.toString() }
                } ?: addressList?.firstOrNull {
                    (it.addressTypes ?: listOf()).any { it.type == AddressType.PPU.toString() }
                } ?: addressList?.firstOrNull {
                    (it.addressTypes ?: listOf()).any { it.type == AddressType.BILLING.toString() }
                } ?: addressList?.firstOrNull {
                    (it.addressTypes ?: listOf()).any { it.type == addressType.toString() }
                } ?: addressList?.firstOrNull()
            })
        }.catch {
            // Exceptions from the id lookup or the repository end the flow here with one error
            // naming the requested type.
            emit(DataResult.Error.GeneralError(Exception("$addressType address not found")))
        }
    }
}
