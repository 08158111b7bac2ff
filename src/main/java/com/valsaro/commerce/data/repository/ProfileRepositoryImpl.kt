/*
 * Implements the commerce profile repository by calling the API client's service and turning each
 * response into domain models wrapped in a DataResult. Each method builds a request DTO from its
 * arguments where the endpoint needs one, calls one service method, and maps the response's data
 * payload through toDataResult. Only getUserProfileData switches to Dispatchers.IO; the other
 * calls run on the caller's coroutine context. The class holds no state besides the injected
 * client.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.valsaro.commerce.data.dto.AddressesRequestDto
import com.valsaro.commerce.data.dto.GeocodersRequestDto
import com.valsaro.commerce.data.dto.ShippingDto
import com.valsaro.commerce.data.dto.UpdateAddressesRequestDto
import com.valsaro.commerce.data.dto.VerifyAddressRequestDto
import com.valsaro.commerce.data.dto.cart.profile.toModel as toGeocoderModel
import com.valsaro.commerce.data.dto.toModel
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceApiService
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.model.Shipping
import com.valsaro.commerce.domain.model.UpdateAddressRequest
import com.valsaro.commerce.domain.model.UserProfileData
import com.valsaro.commerce.domain.model.cart.ValidatedAddress
import com.valsaro.commerce.domain.model.cart.VerifyAddressRequest
import com.valsaro.commerce.domain.model.cart.profile.Geocoders
import com.valsaro.commerce.domain.repository.CommerceProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The client is the only dependency, and apiService is read from it afresh on every call rather
 * than kept in a field.
 */
class ProfileRepositoryImpl(
    private val commerceApiClient: CommerceApiClient
) : CommerceProfileRepository {

    override suspend fun getUserProfileData(): DataResult<UserProfileData?> {
        // The network call runs on the IO dispatcher, and the DataResult built inside the block is
        // what withContext returns.
        return withContext(Dispatchers.IO) {
            commerceApiClient.apiService
                .getUserProfile()
                .toDataResult { it.data?.toModel() }
        }
    }

    override suspend fun getAddresses(
        id: String
    ): DataResult<List<Address>?> {
        // When data or addresses is null, the DataResult carries a null list rather than an empty
        // one; otherwise each address DTO maps to exactly one Address.
        return commerceApiClient.apiService
            .getCheckoutAddresses(
                AddressesRequestDto(id)
            ).toDataResult { it.data?.addresses?.map { profile -> profile.toModel() } }
    }

    override suspend fun verifyAddresses(
        verifyAddressRequest: VerifyAddressRequest
    ): DataResult<List<ValidatedAddress>?> {
        // The five fields are copied one for one from the domain request into the DTO, so a null
        // or blank field is sent exactly as the caller gave it.
        return commerceApiClient
            .apiService
            .verifyAddress(
                request = VerifyAddressRequestDto(
                    addressline1 = verifyAddressRequest.addressline1,
                    addressline2 = verifyAddressRequest.addressline2,
                    cityname = verifyAddressRequest.cityname,
                    statecode = verifyAddressRequest.statecode,
                    postalcode = verifyAddressRequest.postalcode
                )
            ).toDataResult { it.data?.addresses?.map { addresses -> addresses.toModel() } }
    }

    override suspend fun updateShippingAddress(
        updateAddressRequest: UpdateAddressRequest
    ): DataResult<List<Address>?> {

        // A null shipping object, or any null field in it, becomes an empty string, so the
        // ShippingDto always holds eleven non-null strings. For example, shipping = null sends
        // eleven empty fields, while extCartId, lineIds and profileId pass through unchanged.
        val updateAddressRequestBody = UpdateAddressesRequestDto(
            extCartId = updateAddressRequest.extCartId,
            lineIds = updateAddressRequest.lineIds,
            shipping = ShippingDto(
                firstName = updateAddressRequest.shipping?.firstName.orEmpty(),
                lastName = updateAddressRequest.shipping?.lastName.orEmpty(),
                middleName = updateAddressRequest.shipping?.middleName.orEmpty(),
                address1 = updateAddressRequest.shipping?.address1.orEmpty(),
                address2 = updateAddressRequest.shipping?.address2.orEmpty(),
                country = updateAddressRequest.shipping?.country.orEmpty(),
                state = updateAddressRequest.shipping?.state.orEmpty(),
                city = updateAddressRequest.shipping?.city.orEmpty(),
                zipCode = updateAddressRequest.shipping?.zipCode.orEmpty(),
                zipCodeExtension = updateAddressRequest.shipping?.zipCodeExtension.orEmpty(),
                notes = updateAddressRequest.shipping?.notes.orEmpty(),
            ),
            profileId = updateAddressRequest.profileId
        )

        return commerceApiClient
            .apiService
            .updateCheckoutAddresses(
                request = updateAddressRequestBody
            ).toDataResult { addressResponse ->
                addressResponse.data?.addresses?.map { address ->
                    address.toModel()
                }
            }
    }

    override suspend fun getGeoCoders(
        id: String
    ): DataResult<List<Geocoders>?> {
        // The id argument is sent as the geocoder query. toGeocoderModel is the import alias for
        // the cart profile package's toModel, which keeps it apart from the other DTO toModel
        // functions used here.
        return commerceApiClient.apiService
            .getGeoCoders(
                GeocodersRequestDto(
                    query = id,
                )
            ).toDataResult { it.data?.geocoders?.map { data -> data.toGeocoderModel() } }
    }

    // Nothing is cached here, so the block is empty.
    suspend fun clearCachedProfileData() {
        // Even with an empty block, withContext still suspends and hands off to the IO dispatcher
        // before it returns Unit.
        withContext(Dispatchers.IO) {}
    }

}
