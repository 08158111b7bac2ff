/*
 * Logs the see-FAQ event through the view model on each invoke, ignoring the received tag value.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

internal class VerifyTradeInDeviceConditionFaqClick(
    private val viewModel: VerifyTradeInViewModel,
) : (String) -> Unit {
    override fun invoke(tagValue: String) {
        viewModel.logEventForOnSeeFaqClicked()
    }
}
