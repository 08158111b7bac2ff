/*
 * Navigates onward only while the view model's Boolean flag is true. It resets the flag before
 * navigating, so a later call does not navigate again.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

internal class RouteNavigationEffect(
    private val viewModel: TradeInQuestionnaireViewModel,
    private val navigateToNextScreen: () -> Unit
) {
    suspend operator fun invoke() {
        if (viewModel.booleanState.value) {
            viewModel.booleanState.value = false
            navigateToNextScreen()
        }
    }
}
