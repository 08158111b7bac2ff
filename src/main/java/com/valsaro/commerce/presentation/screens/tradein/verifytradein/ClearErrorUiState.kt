/*
 * Writes the given global error into the view model's UI state, shaped as a one-argument function
 * value so the global error handler can call it back.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import kotlinx.coroutines.flow.update

internal class ClearErrorUiState(private val viewModel: VerifyTradeInViewModel) :
    (ApplicationGlobalError) -> Unit {
    override fun invoke(applicationGlobalError: ApplicationGlobalError) {
        viewModel._uiState.update {
            it.copy(error = applicationGlobalError)
        }
    }
}
