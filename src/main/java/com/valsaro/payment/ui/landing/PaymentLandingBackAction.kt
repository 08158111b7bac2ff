/*
 * Launches the view model's suspend logOtpHomeBackButtonInteraction in viewModelScope, so the call
 * is cancelled together with that scope.
 */
package com.valsaro.payment.ui.landing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PaymentLandingBackAction(
    private val viewModel: PaymentSharedViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.logOtpHomeBackButtonInteraction() }
    }
}
