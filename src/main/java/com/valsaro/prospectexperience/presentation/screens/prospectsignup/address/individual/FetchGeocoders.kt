package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

/**
 * A non-success result closes the requesting dropdown, and a success with suggestions opens it and
 * closes the other.
 */
internal suspend fun AddressFormViewModel.fetchGeocoders(query: String, isE911: Boolean) {
    commerceRepository.cancelOrder(query).also {
        if (it is NetworkResult.Success) {
            // an empty result leaves the state untouched
            if (!it.response.data?.geocoders.isNullOrEmpty()) {
                if (isE911)
                    updateState(GeocodersE911Update(it))
                else
                    updateState(GeocodersUpdate(it))
            }
        } else
            updateState(GeocodersErrorUpdate(isE911))
    }
}
