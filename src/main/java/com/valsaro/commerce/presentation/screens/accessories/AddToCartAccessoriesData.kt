/*
 * Adds an accessory for the given payment option and device SKU through the view model's update
 * use case, showing a loading state while the returned result flow is collected.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.addToCartAccessoriesData(
    viewModel: AccessoriesViewModel,
    paymentOption: String,
    deviceSku: String
) {
    viewModel.updateState { it.copy(isLoading = true) }
    viewModel.updateAccessoriesUseCase.updateSelectedAccessories(
        paymentOption,
        deviceSku,
        isAdd = true,
        viewModel.state.value.productFamilyInfo,
        viewModel.state.value.selectedSku
    ).collectLatest { result ->
        result.onSuccess {
            viewModel.updateState { it.copy(isLoading = false) }
            // On success, loading is cleared first and then a cart sync event is sent so the
            // accessories reflect the cart.
            viewModel.onEvent(AccessoriesEvent.SyncAccessoryWithCart)
        }
        // A failure also clears loading but raises the error flag, and no sync event is sent.
        result.onError { viewModel.updateState { it.copy(isLoading = false, isError = true) } }
    }
}
