/*
 * Records the Not Sure choice on the carrier-unlocked question as two analytics events. A Bring
 * Your Own Device button-click event is sent first, then a generic popup event.
 */
package com.valsaro.feature.commerce.ui.imei

import com.valsaro.feature.commerce.utils.toDisplayLabel

internal fun IMEIValidationViewModel.trackCarrierUnlockedNotSure() {
    // Both events share one module type label, computed from the activation option and journey
    // type.
    val moduleType: String = state.value.byodActivationOption.toDisplayLabel(state.value.aalJourneyType)
    analyticManager.trackBringYourOwnDeviceEvent(
        customEventName = "Carrier Unlocked Not Sure Click",
        action = "Button Click",
        label = "Not Sure",
        moduleType = moduleType
    )

    // The popup event is built by hand with its full parameter map, including modal_load set to 1.
    analyticManager.trackEvent(
        customEventName = "Carrier Unlocked Not Sure Popup",
        value = mapOf(
            "action" to "Popup",
            "label" to "Not Sure",
            "sub_category" to "Bring Your Own Device",
            "sub_section" to "Bring Your Own Device",
            "screen_name" to "Check Device Compatibility",
            "channel" to "Shop",
            "module_type" to moduleType,
            "event_version" to 2,
            "modal_load" to "1"
        )
    )
}
