/*
 * Sends one analytics event for the Continue button on the eSIM-capable screen, with the module
 * type label derived from current state.
 */
package com.valsaro.feature.commerce.ui.imei

import com.valsaro.feature.commerce.utils.toDisplayLabel

internal fun IMEIValidationViewModel.trackEsimCapableContinueClick() {
    val moduleType: String = state.value.byodActivationOption.toDisplayLabel(state.value.aalJourneyType)
    // Unlike the popup events, this map sets description to Popup and uses the eSIM screen name,
    // and it has no modal_load entry.
    analyticManager.trackEvent(
        customEventName = "eSIM Capable Continue Click",
        value = mapOf(
            "action" to "Button Click",
            "label" to "Continue",
            "sub_category" to "Bring Your Own Device",
            "sub_section" to "Bring Your Own Device",
            "screen_name" to "Your Device Is eSIM Capable",
            "channel" to "Shop",
            "description" to "Popup",
            "module_type" to moduleType,
            "event_version" to 2
        )
    )
}
