/*
 * Shows a global error by storing it in the view model's UI state and clearing the loading flag.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import kotlinx.coroutines.flow.update

internal class PrimaryButtonClickErrorDisplay(
    private val viewModel: TradeInPromotionViewModel,
) : (ApplicationGlobalError) -> Unit {
    override fun invoke(globalError: ApplicationGlobalError) {
        // Both fields change in one atomic update, so observers never see the error while loading
        // is still true.
        viewModel.mutableUiState.update { state ->
            state.copy(
                error = globalError,
                isLoading = false,
            )
        }
    }
}
