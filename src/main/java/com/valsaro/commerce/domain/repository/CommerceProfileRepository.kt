/*
 * Declares profile and address calls: reading the user profile, and fetching saved addresses and
 * Geocoders by id. It also verifies a VerifyAddressRequest into ValidatedAddress entries and
 * updates the shipping address, which answers with a list of Address. Each success value may be
 * null.
 */
package com.valsaro.commerce.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.model.UserProfileData
import com.valsaro.commerce.domain.model.cart.ValidatedAddress
import com.valsaro.commerce.domain.model.cart.profile.Geocoders
import com.valsaro.commerce.domain.model.UpdateAddressRequest
import com.valsaro.commerce.domain.model.cart.VerifyAddressRequest

interface CommerceProfileRepository {
    suspend fun getUserProfileData(): DataResult<UserProfileData?>
    suspend fun getAddresses(id: String): DataResult<List<Address>?>
    suspend fun verifyAddresses(verifyAddressRequest: VerifyAddressRequest): DataResult<List<ValidatedAddress>?>
    suspend fun updateShippingAddress(updateAddressRequest: UpdateAddressRequest): DataResult<List<Address>?>
    suspend fun getGeoCoders(id: String): DataResult<List<Geocoders>?>
}
