/*
 * Stateless AddressState transformer that sets the E911 address to the current main address,
 * leaving all other state unchanged.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

/**
 *  copy main address to E911 address
 */
internal object CopyMainAddressToE911 : (AddressState) -> AddressState {
    override fun invoke(state: AddressState): AddressState {
        // Anything already stored in e911Address is overwritten.
        return state.copy(
            e911Address = state.mainAddress
        )
    }
}
