/*
 * Sends a "Cancel" analytics event for the remove-trade-in confirmation modal, with the view
 * model's device name as both item name and page title.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import app.callbacks.AnalyticsParams

class LogCancelClickAction(
    private val model: EditTradeInDeviceScreenViewModel
) {
    fun run() {
        val deviceName = model.deviceName
        // The layout is passed empty, and the modal's title goes in as a custom pair keyed
        // modal_name.
        model.tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackEvent(
            event = "Cancel",
            layout = "",
            itemName = deviceName,
            pageTitle = deviceName,
            pairs = AnalyticsParams.pairsOf(
                "modal_name",
                "Are You Sure You Want to Remove Trade-In?"
            )
        )
    }
}
