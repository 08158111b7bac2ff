/*
 * Reducer that sets e911AddressVerified from the view model's isE911AddressVerified(), which is
 * read when the reducer runs rather than when it is built.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal class FromNpAddressDataUpdate(
    private val viewModel: AddressFormViewModel
) : Function1<AddressState, AddressState> {
    override fun invoke(state: AddressState) = state.copy(e911AddressVerified = viewModel.isE911AddressVerified())
}
