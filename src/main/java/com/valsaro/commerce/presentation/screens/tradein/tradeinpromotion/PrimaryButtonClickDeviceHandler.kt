/*
 * Ignores the device it is given, clears the loading flag in the view model's UI state, then
 * navigates to "pdp".
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.update

internal class PrimaryButtonClickDeviceHandler(
    private val viewModel: TradeInPromotionViewModel,
) : (TradeInDevice?) -> Unit {
    /**
     * The device argument is never read, so every call navigates.
     */
    override fun invoke(_device: TradeInDevice?) {
        viewModel.mutableUiState.update { state -> state.copy(isLoading = false) }
        viewModel.navigationManager.navigateTo("pdp")
    }
}
