/*
 * Coroutine block that sends one Skip Accessories analytics interaction. The screen name is fixed,
 * and the product name comes from the view model's current state.
 */
package com.valsaro.commerce.presentation.screens.accessories

import kotlinx.coroutines.CoroutineScope

/**
 * Tracks skip accessories interaction.
 */
internal class SkipAccessoriesTracker(
    private val viewModel: AccessoriesViewModel
) : suspend CoroutineScope.() -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read when the block runs, not when the tracker is created. A null
        // productName is sent as "".
        viewModel.accessoriesAnalyticsManager.upgradeBaseAnalyticsManager.trackInteraction(
            "Skip Accessories",
            "Skip Accessories",
            viewModel.state.value.productName ?: "",
            screenName = "Customize Your Device"
        )
    }
}
