/*
 * Converts an error result into a launched call to the trade-in device error handler, so it can be
 * passed anywhere a plain error callback is expected.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.DataResult
import kotlinx.coroutines.launch

internal class TradeInPromotionViewModelGetTradeInDeviceDetailsErrorHandler(
    private val viewModel: TradeInPromotionViewModel,
) : (DataResult.Error) -> Unit {
    override fun invoke(error: DataResult.Error) {
        // The call runs in viewModelScope, so invoke returns at once without waiting for it. The
        // work lasts as long as the view model does, not as long as the coroutine that called
        // invoke.
        viewModel.viewModelScope.launch {
            TradeInDeviceErrorHandler(viewModel, error)()
        }
    }

}
