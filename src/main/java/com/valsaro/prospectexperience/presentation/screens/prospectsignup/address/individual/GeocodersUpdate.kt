/*
 * Reducer for a successful main-address geocoder search that shows the results in the main
 * suggestion dropdown.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerceinterface.models.GeocoderResponse
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal class GeocodersUpdate(
    private val result: NetworkResult.Success<BaseResponse<GeocoderResponse>>
) : Function1<AddressState, AddressState> {
    /**
     * The E911 dropdown is forced closed so only one list is open. The single geocodersList field
     * is also written by GeocodersE911Update, so this overwrites any E911 suggestions.
     */
    override fun invoke(state: AddressState) = state.copy(
        suggestedAddressExpanded = true,
        suggestedAddressExpandedE911 = false,
        geocodersList = result.response.data?.geocoders
    )
}
