/*
 * Clears the E911 section: selectedE911State returns to 0, and each of the E911 address's eight
 * positional properties is set to null or an empty string.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal object AddressFormViewModelUpdateCheckBox2 : Function1<AddressState, AddressState> {
    override fun invoke(state: AddressState) = state.copy(
        selectedE911State = 0,
        e911Address = state.e911Address.copy(
            null, "", null, "", null, "", "", null
        )
    )
}
