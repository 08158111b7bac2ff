/*
 * Sends one Bring Your Own Device load analytics event when the compatibility check starts, with
 * the module type derived from the activation option and journey type.
 */
package com.valsaro.feature.commerce.ui.imei

import com.valsaro.feature.commerce.utils.toDisplayLabel

internal fun IMEIValidationViewModel.trackCheckDeviceCompatibilityStart() {
    val moduleType: String = state.value.byodActivationOption.toDisplayLabel(state.value.aalJourneyType)
    analyticManager.trackBringYourOwnDeviceEvent(
        customEventName = "Check Device Compatibility Start",
        action = "Load",
        label = "Make And Model Compatibility",
        moduleType = moduleType
    )
}
