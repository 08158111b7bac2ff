/*
 * Builds and sends the analytics event marking the start of the compatibility check, taking the
 * module type from the view model's current state.
 */
package com.valsaro.feature.commerce.ui.imei

import com.valsaro.feature.commerce.utils.toDisplayLabel

/**
 * Sends the start event of the eSim compatibility checker.
 */
internal class UpdateImeiNumberTracking(
    private val model: IMEIValidationViewModel,
) {
    operator fun invoke() {
        val currentState = model.state.value
        // The module type depends on both the activation option and the journey type.
        val moduleType = currentState.byodActivationOption.toDisplayLabel(currentState.aalJourneyType)

        // The map is typed Any because tool_start is the string "1" while event_version is the
        // integer 2.
        val attrs = hashMapOf<String, Any>(
            "action" to "Load",
            "label" to "IMEI Compatibility",
            "sub_category" to "Bring Your Own Device",
            "sub_section" to "Bring Your Own Device",
            "screen_name" to "Check Device Compatibility",
            "channel" to "Shop",
            "module_type" to moduleType,
            "tool_name" to "eSim Compatibility Checker",
            "event_version" to 2,
            "tool_start" to "1"
        )
        model.analyticManager.trackEvent(
            "Check Device Compatibility Start",
            attrs
        )
    }
}
