/*
 * Runs as a suspend block that reads the view model's promotional-value flag and, only when it is
 * true, clears it and calls the navigation callback; the scope goes unused.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import kotlinx.coroutines.CoroutineScope

internal class VerifyTradeInDeviceConditionRouteAction(
    private val viewModel: VerifyTradeInViewModel,
    private val onNavigateToPromotionalValue: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    // Consumes the pending navigation flag before navigating.
    override suspend fun invoke(scope: CoroutineScope) {
        if (this@VerifyTradeInDeviceConditionRouteAction.viewModel.shouldNavigateToPromotionalValue.value) {
            // Because the flag is cleared before the callback runs, a later run of this block does
            // not navigate again unless the flag is set to true once more.
            this@VerifyTradeInDeviceConditionRouteAction.viewModel.shouldNavigateToPromotionalValue.value = false
            this@VerifyTradeInDeviceConditionRouteAction.onNavigateToPromotionalValue.invoke()
        }
        return
    }

}
