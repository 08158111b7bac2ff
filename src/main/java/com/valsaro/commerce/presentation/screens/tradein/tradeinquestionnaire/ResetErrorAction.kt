/*
 * Clears the error in the view model's screen state by copying the state with error set to null.
 * All other fields keep their values.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import kotlinx.coroutines.flow.update

internal class ResetErrorAction(
    private val viewModel: TradeInQuestionnaireViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.mutableScreenState.update { state -> state.copy(error = null) }
    }
}
