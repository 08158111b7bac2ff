package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Keeps State holders rather than values, so reading them inside invoke picks up the latest values
 * and recomposes on change.
 */
internal class TradeInQuestionnaireContent(
    private val viewModel: TradeInQuestionnaireViewModel,
    private val uiState: State<TradeInQuestionnaireScreenState>,
    private val isContinueButtonEnabled: State<Boolean>,
    private val updateQuoteAction: () -> Unit,
    private val clearQuestionsAction: () -> Unit,
    private val navigateUp: () -> Unit
) {
    /**
     * The content lambda is passed through unchanged.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) =
        tradeInQuestionnaireScreen(
            viewModel = viewModel,
            uiState = uiState.value,
            isContinueButtonEnabled = isContinueButtonEnabled.value,
            updateQuoteAction = updateQuoteAction,
            clearQuestionsAction = clearQuestionsAction,
            content = content,
            navigateUp = navigateUp
        )
}
