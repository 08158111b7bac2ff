/*
 * Lets synchronous callers start the suspending error handling by launching it in the view model's
 * coroutine scope.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.DataResult
import kotlinx.coroutines.launch

internal class PrimaryButtonClickErrorLauncher(
    private val viewModel: TradeInPromotionViewModel,
) : (DataResult.Error) -> Unit {
    override fun invoke(error: DataResult.Error) {
        // The caller returns at once, and the handling is cancelled if the view model's scope is
        // cleared.
        viewModel.viewModelScope.launch {
            handlePrimaryButtonError(viewModel, error)
        }
    }
}
