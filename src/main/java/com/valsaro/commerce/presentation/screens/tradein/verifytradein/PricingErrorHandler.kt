/*
 * Starts error reporting in the view model's coroutine scope, so non-suspending callers can hand a
 * DataResult error to the suspending PricingErrorReporter.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.DataResult
import kotlinx.coroutines.launch

internal class PricingErrorHandler(
    private val viewModel: VerifyTradeInViewModel
) {
    operator fun invoke(error: DataResult.Error) {
        viewModel.viewModelScope.launch {
            PricingErrorReporter(viewModel, error).invoke()
        }
    }
}
