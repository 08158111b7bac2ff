package com.valsaro.commerce.presentation.screens.editshippingaddress

internal object EditShippingAddressViewModelResetErrorState : (EditShippingState, EditShippingState) -> EditShippingState {
    override fun invoke(current: EditShippingState, state: EditShippingState): EditShippingState = state.copy(error = null)
}
