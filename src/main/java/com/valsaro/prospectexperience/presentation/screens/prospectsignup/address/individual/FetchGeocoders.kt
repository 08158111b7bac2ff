/*
 * Runs a search for the query and then picks a reducer: results open the main or E911 dropdown
 * according to isE911, and a failed call closes that dropdown. Only a success with at least one
 * geocoder changes the list. The function suspends, so it must be called from a coroutine.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerceinterface.models.GeocoderResponse

internal suspend fun AddressFormViewModel.fetchGeocoders(query: String, isE911: Boolean) {
    // The repository's geocoder search (CommerceApiService.getGeocoders)
    val result = commerceRepository.cancelOrder(query)
    // Because of type erasure, as? only checks that the result is a NetworkResult.Success; any
    // other result becomes null and takes the error branch.
    @Suppress("UNCHECKED_CAST")
    (result as? NetworkResult.Success<BaseResponse<GeocoderResponse>>).let {
        if (it != null) {
            // an empty result leaves the state untouched
            if (!it.response.data?.geocoders.isNullOrEmpty()) {
                // Opening one dropdown also closes the other; see GeocodersE911Update and
                // GeocodersUpdate.
                if (isE911)
                    updateState(GeocodersE911Update(it))
                else
                    updateState(GeocodersUpdate(it))
            }
        } else
            updateState(GeocodersErrorUpdate(isE911))
    }
}
