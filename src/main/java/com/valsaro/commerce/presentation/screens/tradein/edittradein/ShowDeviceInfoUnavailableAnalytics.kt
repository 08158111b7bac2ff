/*
 * Sends an analytics event saying the insufficient-information modal was shown for this device,
 * under the Customize Your Device path.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

internal fun EditTradeInDeviceScreenViewModel.showDeviceInfoUnavailableAnalytics() {
    tradeInAnalyticsManager.upgradeBaseAnalyticsManager.trackModal(
        "Insufficient Information To Verify Trade",
        "Insufficient Information To Verify Trade",
        "We Do Not Have All the Information to Verify Your Trade In",
        deviceName,
        path = "Customize Your Device",
    )
}
