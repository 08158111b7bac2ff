/*
 * Runs as a coroutine block. It asks the view model's use case for the accessories of selectedSku
 * and sends every emission to an AccessoriesDataCollector.
 */
package com.valsaro.commerce.presentation.screens.accessories

import kotlinx.coroutines.CoroutineScope

/**
 * Loader for accessories data.
 */
internal class AccessoriesDataLoader(
    private val viewModel: AccessoriesViewModel,
    private val selectedSku: String
) : suspend CoroutineScope.() -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends this block until the flow completes or the launching coroutine is
        // cancelled.
        viewModel.getAccessoriesUseCase.invoke(selectedSku).collect(AccessoriesDataCollector(viewModel))
    }
}
