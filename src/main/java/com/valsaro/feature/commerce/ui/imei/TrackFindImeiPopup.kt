/*
 * Sends one popup analytics event for the find-your-IMEI help, tagged with the current module type
 * label.
 */
package com.valsaro.feature.commerce.ui.imei

import com.valsaro.feature.commerce.utils.toDisplayLabel

internal fun IMEIValidationViewModel.trackFindImeiPopup() {
    val moduleType: String = state.value.byodActivationOption.toDisplayLabel(state.value.aalJourneyType)
    // The map mirrors the other popup events. event_version is the integer 2 while modal_load is
    // the string 1, so value types vary within one map.
    analyticManager.trackEvent(
        customEventName = "Find your IMEI number Popup",
        value = mapOf(
            "action" to "Popup",
            "label" to "Find your IMEI number",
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
