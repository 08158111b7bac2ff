/*
 * Calls the view model's updateState with EditShippingAddressViewModelResetErrorState each time it
 * is invoked without arguments.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

internal class EditAddressResetErrorAction(
    private val viewModel: EditShippingAddressViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.updateState(EditShippingAddressViewModelResetErrorState)
    }
}
