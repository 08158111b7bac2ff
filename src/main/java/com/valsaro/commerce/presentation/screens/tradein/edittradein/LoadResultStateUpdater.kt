/*
 * Applies a device list and selected index, in the pair shape that tradeInDevicesFlow emits, to
 * uiState and marks loading finished.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.presentation.components.reusable.DisplayState
import kotlinx.coroutines.flow.update

/**
 * Load result state updater.
 *
 * @property viewModel The view model.
 */
private class LoadResultStateUpdater(val viewModel: EditTradeInDeviceScreenViewModel) :
    (Pair<List<TradeInDevice>?, Int?>?) -> Unit {
    override fun invoke(result: Pair<List<TradeInDevice>?, Int?>?) {
        viewModel.uiState.update {
            // A null result gives an empty list, and a null index or -1 from indexOf becomes 0, so
            // (list of 3, 2) selects 2 while (list of 3, -1) selects 0.
            it.copy(
                displayState = DisplayState.Finished,
                tradeInDevices = result?.first.orEmpty(),
                selectedTradeInDeviceIndex = result?.second
                    .takeIf { index -> index != -1 }
                    ?: 0,
                isLoading = false
            )
        }
    }
}
