/*
 * Bundles the seven screen arguments into one object; invoking it passes them unchanged, in
 * constructor order, to TradeInQuestionnaireScreen.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.runtime.Composable

internal class TradeInQuestionnaireScreenLambda6(private val viewModel: TradeInQuestionnaireViewModel, private val uiState: TradeInQuestionnaireScreenState, private val isContinueButtonEnabled: Boolean, private val navigateToNextScreen: () -> Unit, private val clearAndContinue: () -> Unit, private val optionalErrorBanner: @Composable (() -> Unit)?, private val navigateUp: () -> Unit) {
    @Composable
    public operator fun invoke() {
        // The arguments are positional, so their order here must match the parameter order of
        // TradeInQuestionnaireScreen.
        TradeInQuestionnaireScreen(
            viewModel,
            uiState,
            isContinueButtonEnabled,
            navigateToNextScreen,
            clearAndContinue,
            optionalErrorBanner,
            navigateUp
        )
    }
}
