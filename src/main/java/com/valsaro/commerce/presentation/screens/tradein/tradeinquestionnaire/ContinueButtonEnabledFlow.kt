package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filtering the question list here. If the list contains at least one item and at least one
 * question doesn't have that answer we change the [isContinueButtonEnabled] to true.
 */
class ContinueButtonEnabledFlow(private val source: Flow<TradeInQuestionnaireScreenState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect {
            // A null device, null questions or an empty list all give false. For example, three
            // questions with one unchecked give true.
            val notAllAnswerIsChoosen = it.tradeInDevice?.questions?.let { questions ->
                questions.isNotEmpty() && questions.any { question -> !question.isChecked }
            } ?: false
            collector.emit(notAllAnswerIsChoosen)
        }
    }
}
