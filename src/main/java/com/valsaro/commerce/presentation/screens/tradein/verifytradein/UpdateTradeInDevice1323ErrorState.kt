/*
 * Function object that records an application error in the view model's uiState and clears its
 * loading flag.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import kotlinx.coroutines.flow.update

internal class UpdateTradeInDevice1323ErrorState(
    private val viewModel: VerifyTradeInViewModel,
) : (ApplicationGlobalError) -> Unit {
    override fun invoke(applicationGlobalError: ApplicationGlobalError) {
        // update may run the lambda again if another writer changes uiState in the meantime, so
        // the other fields are copied from the latest state.
        viewModel.uiState.update { currentState ->
            currentState.copy(isLoading = false, error = applicationGlobalError)
        }
    }
}
