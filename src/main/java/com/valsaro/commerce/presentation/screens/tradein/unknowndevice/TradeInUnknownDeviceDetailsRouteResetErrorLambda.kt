/*
 * Clears the error in the view model's UI state and leaves every other field as it was.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import kotlinx.coroutines.flow.update

internal class TradeInUnknownDeviceDetailsRouteResetErrorLambda(val viewModel: AddUnknownDeviceDetailsViewModel) :
    () -> Unit {

    override operator fun invoke() {
        // update applies the copy atomically, retrying if another write lands first.
        viewModel.mutableUiState.update { it.copy(error = null) }
    }
}
