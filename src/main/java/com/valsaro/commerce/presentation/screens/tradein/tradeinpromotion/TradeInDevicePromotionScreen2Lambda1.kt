/*
 * Resets totalSavingsCost to null in the view model's mutable UI state and keeps every other
 * field.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import kotlinx.coroutines.flow.update

internal class TradeInDevicePromotionScreen2Lambda1(private val viewModel: TradeInPromotionViewModel) :
    Function0<Unit> {

    override fun invoke() {
        // The update call on the state flow retries the copy until it applies atomically, so
        // concurrent edits to other fields are not lost.
        viewModel.mutableUiState.update {
            it.copy(
                totalSavingsCost = null
            )
        }
    }
}
