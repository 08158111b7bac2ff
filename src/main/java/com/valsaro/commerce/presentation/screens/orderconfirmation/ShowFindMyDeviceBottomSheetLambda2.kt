package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.MutableState

internal class ShowFindMyDeviceBottomSheetLambda2(
    private val showFindMyDevice: MutableState<Boolean>,
    private val viewModel: OrderConfirmationViewModel,
) {
    public operator fun invoke() {
        showFindMyDevice.value = false
        // Both flags are cleared; resetting only the local one would leave isMyDeviceShown true
        // in the state.
        viewModel.updateState { copy(isMyDeviceShown = false) }
    }
}
