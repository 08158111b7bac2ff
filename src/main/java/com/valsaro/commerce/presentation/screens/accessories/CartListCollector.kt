/*
 * Passes each emitted cart selection result to a CartListStateUpdater through onSuccess, so that
 * it can write the list into the view model state.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.cart.SelectedAccessories
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for cart list flow.
 */
internal class CartListCollector(
    private val viewModel: AccessoriesViewModel
) : FlowCollector<DataResult<List<SelectedAccessories>>> {
    
    override suspend fun emit(value: DataResult<List<SelectedAccessories>>) {
        // Unlike AccessoriesDataCollector, no onError handler is attached here.
        value.onSuccess(CartListStateUpdater(viewModel))
    }
}
