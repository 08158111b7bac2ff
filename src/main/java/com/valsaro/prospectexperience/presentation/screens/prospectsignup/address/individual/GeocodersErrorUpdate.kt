/*
 * Reducer for a failed geocoder search that closes only the dropdown the search was for.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal class GeocodersErrorUpdate(
    private val isE911: Boolean
) : Function1<AddressState, AddressState> {
    /**
     * Example: with isE911 = true, only suggestedAddressExpandedE911 is cleared, and the main flag
     * and geocodersList stay as they were.
     */
    override fun invoke(state: AddressState) = if (isE911)
        state.copy(suggestedAddressExpandedE911 = false)
    else
        state.copy(suggestedAddressExpanded = false)
}
