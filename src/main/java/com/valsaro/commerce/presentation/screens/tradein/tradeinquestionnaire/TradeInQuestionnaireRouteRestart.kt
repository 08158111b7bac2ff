/*
 * Captures the up-navigation callback, the view model and the next-screen callback, and passes all
 * three unchanged to TradeInQuestionnaireRoute when invoked as a composable.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.runtime.Composable

internal class TradeInQuestionnaireRouteRestart(
    private val navigateUp: () -> Unit,
    private val viewModel: TradeInQuestionnaireViewModel,
    private val navigateToNextScreen: () -> Unit
) {
    @Composable
    operator fun invoke() =
        TradeInQuestionnaireRoute(
            navigateUp = navigateUp,
            viewModel = viewModel,
            navigateToNextScreen = navigateToNextScreen
        )
}
