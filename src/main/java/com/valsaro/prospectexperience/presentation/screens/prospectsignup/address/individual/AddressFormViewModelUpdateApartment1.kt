/*
 * Returns a copy of the address state in which only the E911 address's second line is replaced by
 * the apartment value, leaving the main address unchanged.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal class AddressFormViewModelUpdateApartment1(private val apartment: String) :
    Function1<AddressState, AddressState> {
    override fun invoke(addressState: AddressState): AddressState =
        addressState.copy(e911Address = addressState.e911Address.copy(addressLine2 = apartment))
}
