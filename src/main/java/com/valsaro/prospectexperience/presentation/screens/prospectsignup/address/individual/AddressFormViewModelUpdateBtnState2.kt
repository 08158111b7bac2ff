/*
 * Sets btnEnabled from AddressFormViewModel.isFormComplete, which is given the view model held at
 * construction, not the incoming state.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal class AddressFormViewModelUpdateBtnState2(private val viewModel: AddressFormViewModel) :
    Function1<AddressState, AddressState> {
    override fun invoke(state: AddressState) =
        state.copy(btnEnabled = AddressFormViewModel.isFormComplete(viewModel))
}
