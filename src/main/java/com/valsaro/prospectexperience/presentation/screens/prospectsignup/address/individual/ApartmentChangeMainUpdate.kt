/*
 * Reducer that copies the apartment line from an OnApartmentChanged event into the main address of
 * AddressState.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal class ApartmentChangeMainUpdate(
    private val event: AddressFormEvent.OnApartmentChanged
) : Function1<AddressState, AddressState> {
    /**
     * Only addressLine2 of mainAddress changes and e911Address keeps its value, so E911 edits go
     * through ApartmentChangeE911Update instead.
     */
    override fun invoke(state: AddressState) =
        state.copy(mainAddress = state.mainAddress.copy(addressLine2 = event.addressLine2))
}
