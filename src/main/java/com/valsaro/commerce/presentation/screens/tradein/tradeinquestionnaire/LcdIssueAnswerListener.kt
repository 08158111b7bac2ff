/*
 * Records a Boolean answer for one trade-in question with the view model, keyed by the question's
 * name, then mirrors that value into the screen state's lcdIssueSelected flag.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import com.valsaro.commerce.domain.model.tradein.TradeInQuestion
import kotlinx.coroutines.flow.update

internal class LcdIssueAnswerListener(
    private val viewModel: TradeInQuestionnaireViewModel,
    private val tradeInQuestion: TradeInQuestion
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        viewModel.answerQuestion(tradeInQuestion.questionName, selected)
        // The update call on the state flow is an atomic compare-and-set that retries if the state
        // changes meanwhile, so other fields changed concurrently are not lost.
        viewModel.mutableScreenState.update { state ->
            state.copy(lcdIssueSelected = selected)
        }
    }
}
