/*
 * Logs a good-condition analytics event carrying the view model's device name, then runs
 * clearAndContinue; as a () -> Unit it serves as a plain click handler.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import kotlin.collections.mapOf

internal class ClearAndContinueAction(
    private val viewModel: TradeInQuestionnaireViewModel,
    private val clearAndContinue: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackEvent(
            action = "My Device Is In Good Condition",
            details = "User Device in Good Conditions",
            fragmentOrScreenName = "Trade-In : Damaged Device Conditions",
            pageName = "Trade-In : Damaged Device Conditions",
            eventParameters = mapOf(
                "tool_name" to "Device Trade-In",
                "trade_in_device_name" to viewModel.deviceName
            )
        )
        // Called only after trackEvent returns, so the event is recorded first.
        clearAndContinue()
    }
}
