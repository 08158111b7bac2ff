/*
 * Sends one Bring Your Own Device button-click analytics event for Back on the compatibility
 * check, tagged with the current module type.
 */
package com.valsaro.feature.commerce.ui.imei

import com.valsaro.feature.commerce.utils.toDisplayLabel

internal fun IMEIValidationViewModel.trackCheckDeviceCompatibilityBack() {
    val moduleType: String = state.value.byodActivationOption.toDisplayLabel(state.value.aalJourneyType)
    analyticManager.trackBringYourOwnDeviceEvent(
        customEventName = "Check Device Compatibility Back Click",
        action = "Button Click",
        label = "Back",
        moduleType = moduleType
    )
}
