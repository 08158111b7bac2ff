/*
 * Implements () -> Unit so it can be passed straight as a click handler; each invocation logs one
 * Continue event, then navigates.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import kotlin.collections.mapOf

// Tracks the continue tap and navigates to the next screen
internal class ContinueButtonAction(
    private val viewModel: TradeInQuestionnaireViewModel,
    private val navigateToNextScreen: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackEvent(action = "Continue", details = "Learn More About Qualifying Conditions", fragmentOrScreenName = "Trade-In : Damaged Device Conditions", pageName = "Trade-In : Damaged Device Conditions", eventParameters = mapOf("tool_name" to "Device Trade-In", "trade_in_device_name" to viewModel.deviceName))

        // Navigation follows tracking, so the event is sent before leaving the screen.
        navigateToNextScreen()
    }
}
