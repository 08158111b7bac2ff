/*
 * Logs a trade-in continue to analytics, passing the device name as both arguments.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

internal fun EditTradeInDeviceScreenViewModel.trackIncompleteInfoContinue() {
    tradeInAnalyticsManager.trackTradeInContinue(
        deviceName, deviceName
    )
}
