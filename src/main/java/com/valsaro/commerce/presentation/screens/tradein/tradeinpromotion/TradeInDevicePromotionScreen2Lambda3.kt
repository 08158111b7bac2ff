/*
 * Records a Cancel click on the trade-in removal confirmation popup without changing any state.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import app.callbacks.LogFormatter

internal class TradeInDevicePromotionScreen2Lambda3(private val viewModel: TradeInPromotionViewModel) :
    Function0<Unit> {

    override fun invoke() {
        viewModel.run {
            // Make and model come from the current UI state and may be null when there is no
            // trade-in device or product data.
            val deviceName = LogFormatter.concatThree(
                uiState.value.tradeInDevice?.productData?.make,
                " ",
                uiState.value.tradeInDevice?.productData?.modelName
            )
            tradeInAnalyticManager.run {
                upgradeBaseAnalyticsManager.trackButtonClick(
                    "Cancel",
                    "Remove Trade-In Confirmation Popup",
                    deviceName,
                    "Skip Trade In",
                    deviceName
                )
            }
        }

    }
}
