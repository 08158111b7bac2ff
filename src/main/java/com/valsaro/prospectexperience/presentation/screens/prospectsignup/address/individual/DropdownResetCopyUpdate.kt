/*
 * Reducer that closes both suggestion dropdowns, main and E911, by clearing their expanded flags.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal object DropdownResetCopyUpdate : Function1<AddressState, AddressState> {
    /**
     * geocodersList is not cleared here; only the two expanded flags change.
     */
    override fun invoke(state: AddressState) = state.copy(
        suggestedAddressExpanded = false,
        suggestedAddressExpandedE911 = false
    )
}
