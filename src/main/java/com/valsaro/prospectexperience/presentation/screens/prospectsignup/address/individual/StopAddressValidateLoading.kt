package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

internal fun stopAddressValidateLoading(viewModel: AddressFormViewModel) {
    viewModel.updateState(OnLoading(false))
}
