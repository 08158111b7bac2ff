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
    // Loading is set before the update flow starts, so progress shows until the first result
    // arrives.
    viewModel.updateState(AddToCartLoadingUpdate())
    // collectLatest drops handling of an older result as soon as a newer one is emitted.
    viewModel.updateAccessoriesUseCase.updateSelectedAccessories(
        paymentOption,
        deviceSku,
        isAddToCartCall = true,
        viewModel.state.value.productFamilyInfo,
        viewModel.state.value.selectedSku
    ).collectLatest { result ->
        result.onSuccess(AddToCartSuccessHandler(viewModel, this))
        result.onError(AddToCartErrorHandler(viewModel))
    }
}
