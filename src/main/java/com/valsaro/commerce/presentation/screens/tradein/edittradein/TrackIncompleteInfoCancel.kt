/*
 * Logs a trade-in cancel to analytics, passing the device name as both arguments.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

internal fun EditTradeInDeviceScreenViewModel.trackIncompleteInfoCancel() {
    tradeInAnalyticsManager.trackTradeInCancel(
        deviceName, deviceName
    )
}
