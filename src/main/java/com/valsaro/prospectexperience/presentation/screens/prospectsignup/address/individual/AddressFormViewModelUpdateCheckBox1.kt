/*
 * Sets e911SameAsMain to the checkbox value; when it is true, submitAddressValidate skips the
 * separate E911 verification call.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal class AddressFormViewModelUpdateCheckBox1(private val checkedValue: Boolean) :
    Function1<AddressState, AddressState> {
    override fun invoke(state: AddressState) =
        state.copy(e911SameAsMain = checkedValue)
}
