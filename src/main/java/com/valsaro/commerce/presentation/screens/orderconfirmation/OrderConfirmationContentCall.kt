/*
 * Holds every argument for OrderConfirmationScreenContent so that the composable call can be
 * stored as an object and made later through Invoke. Each constructor field is passed straight
 * through with no change. The state rendered is therefore the value captured when this object was
 * built. Invoke is composable, so it can only be called from a composition.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryState

/**
 * Compose function call wrapper class that re-invokes OrderConfirmationScreenContent.
 */
private class OrderConfirmationContentCall(
    private val onEvent: (OrderConfirmationEvent) -> Unit,
    private val state: OrderConfirmationUiState,
    private val languageService: LanguageService,
    private val viewModel: OrderConfirmationViewModel,
    private val purchaseSummaryState: PurchaseSummaryState,
    private val onNavigateToHowTradeInWork: (String, Boolean) -> Unit
) {
    @Composable
    fun Invoke() {
        // languageService goes to the parameter named service, and every other field goes to the
        // parameter with its own name.
        OrderConfirmationScreenContent(
            onEvent = onEvent,
            state = state,
            service = languageService,
            viewModel = viewModel,
            purchaseSummaryState = purchaseSummaryState,
            onNavigateToHowTradeInWork = onNavigateToHowTradeInWork
        )
    }
}
