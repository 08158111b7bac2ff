/*
 * Skips the trade-in device through the view model and then records a Continue click on the
 * removal confirmation popup.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import app.callbacks.LogFormatter

internal class TradeInDevicePromotionScreen2Lambda2(private val viewModel: TradeInPromotionViewModel) :
    Function0<Unit> {
    override fun invoke() {
        // The device name is read after skipTradeInDevice has run, so it reflects whatever state
        // that call leaves. If tradeInDevice or productData is null at that point, make and
        // modelName are passed as null.
        viewModel.skipTradeInDevice()

        viewModel.run {
            val deviceName = LogFormatter.concatThree(
                uiState.value.tradeInDevice?.productData?.make,
                " ",
                uiState.value.tradeInDevice?.productData?.modelName
            )
            tradeInAnalyticManager.run {
                upgradeBaseAnalyticsManager.trackButtonClick(
                    "Continue",
                    "Remove Trade-In Confirmation Popup",
                    deviceName,
                    "Skip Trade In",
                    deviceName
                )
            }
        }
    }
}
