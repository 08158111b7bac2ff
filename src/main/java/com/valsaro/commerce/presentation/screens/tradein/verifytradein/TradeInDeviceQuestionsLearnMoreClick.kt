/*
 * Handles the learn-more click by calling the view model's learn-more logging method, ignoring the
 * String argument it receives.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

internal class TradeInDeviceQuestionsLearnMoreClick(
    private val viewModel: VerifyTradeInViewModel
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        this@TradeInDeviceQuestionsLearnMoreClick.viewModel.logEventForOnLearnMoreAboutQualificationsClicked()
        return
    }

}
