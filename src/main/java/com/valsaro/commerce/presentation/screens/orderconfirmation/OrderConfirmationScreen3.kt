/*
 * Calls OrderConfirmationScreen directly, passing the view model as model and the trade-in
 * navigation callback unchanged, with no layout of its own.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.Composable

@Composable
fun OrderConfirmationScreen3(
    viewModel: OrderConfirmationViewModel,
    onNavigateToHowTradeInWork: (String, Boolean) -> Unit,
) {
    OrderConfirmationScreen(
        model = viewModel,
        onNavigateToHowTradeInWork = onNavigateToHowTradeInWork
    )
}
