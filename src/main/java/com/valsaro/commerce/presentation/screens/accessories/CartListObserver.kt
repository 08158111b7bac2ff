/*
 * Coroutine block that keeps the screen state in step with the selected accessories in the cart.
 * It collects the repository's observation flow into a CartListCollector.
 */
package com.valsaro.commerce.presentation.screens.accessories

import kotlinx.coroutines.CoroutineScope

/**
 * Observer for cart list changes.
 */
internal class CartListObserver(
    private val viewModel: AccessoriesViewModel
) : suspend CoroutineScope.() -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads from the use case's repository directly instead of invoking the use case itself.
        viewModel.observeSelectedAccessoriesUseCase.repository.observeSelectedAccessories()
            .collect(CartListCollector(viewModel))
    }
}
