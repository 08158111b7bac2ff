package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

// Clears the condition questions through the view model, which then calls navigateToNextScreen
internal class ClearQuestionsAction(
    private val viewModel: TradeInQuestionnaireViewModel,
    private val navigateToNextScreen: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // This action never navigates itself; the callback goes to the view model to invoke.
        viewModel.clearConditionQuestions(navigateToNextScreen)
    }
}
