/*
 * Ends address validation loading by applying LoadingUpdate(false) to the view model.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

internal fun stopAddressValidateLoading(viewModel: AddressFormViewModel) {
    viewModel.updateState(LoadingUpdate(false))
}
