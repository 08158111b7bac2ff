/*
 * Reducer for a successful E911 geocoder search that shows the results in the E911 suggestion
 * dropdown.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerceinterface.models.GeocoderResponse
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal class GeocodersE911Update(
    private val result: NetworkResult.Success<BaseResponse<GeocoderResponse>>
) : Function1<AddressState, AddressState> {
    /**
     * The main dropdown is forced closed so only one list is open. The single geocodersList field
     * is also written by GeocodersUpdate, so this overwrites any main-address suggestions.
     */
    override fun invoke(state: AddressState) = state.copy(
        suggestedAddressExpanded = false,
        suggestedAddressExpandedE911 = true,
        geocodersList = result.response.data?.geocoders
    )
}
