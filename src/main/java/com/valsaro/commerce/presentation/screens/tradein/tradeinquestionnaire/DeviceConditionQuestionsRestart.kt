/*
 * Holds a screen state and a view model so that DeviceConditionQuestions can later be called as a
 * composable with exactly those values.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.runtime.Composable

internal class DeviceConditionQuestionsRestart(
    private val uiState: TradeInQuestionnaireScreenState,
    private val viewModel: TradeInQuestionnaireViewModel
) {
    @Composable
    operator fun invoke() =
        DeviceConditionQuestions(uiState = uiState, viewModel = viewModel)
}
