package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

// Updates the quote through the view model, which then calls navigateToNextScreen
internal class UpdateQuoteAction(
    private val viewModel: TradeInQuestionnaireViewModel,
    private val navigateToNextScreen: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Navigation is left to the view model; this action never calls it directly.
        viewModel.updateQuote(navigateToNextScreen)
    }
}
