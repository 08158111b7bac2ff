/*
 * Reducer that copies the apartment line from an OnApartmentChanged event into the E911 address of
 * AddressState.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal class ApartmentChangeE911Update(
    private val event: AddressFormEvent.OnApartmentChanged
) : Function1<AddressState, AddressState> {
    /**
     * Only addressLine2 of e911Address changes and mainAddress keeps its value, so main-address
     * edits go through ApartmentChangeMainUpdate instead.
     */
    override fun invoke(state: AddressState) =
        state.copy(e911Address = state.e911Address.copy(addressLine2 = event.addressLine2))
}
