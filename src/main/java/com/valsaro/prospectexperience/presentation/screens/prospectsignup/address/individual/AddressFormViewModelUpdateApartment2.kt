/*
 * Returns a copy of the address state in which only the main address's second line is replaced by
 * the apartment value, leaving the E911 address unchanged.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal class AddressFormViewModelUpdateApartment2(private val apartment: String) :
    Function1<AddressState, AddressState> {
    override fun invoke(addressState: AddressState): AddressState =
        addressState.copy(mainAddress = addressState.mainAddress.copy(addressLine2 = apartment))
}
