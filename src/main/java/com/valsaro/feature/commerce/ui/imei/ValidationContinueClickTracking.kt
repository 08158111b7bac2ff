/*
 * Sends the click analytics event for the compatibility check button, taking the module type from
 * the view model state at click time.
 */
package com.valsaro.feature.commerce.ui.imei

import com.valsaro.feature.commerce.utils.toDisplayLabel

/**
 * Sends the click event of the "Check Compatibility" button.
 */
internal class ValidationContinueClickTracking(private val model: IMEIValidationViewModel) {
    operator fun invoke() {
        // Reading the state once keeps the activation option and journey type from the same
        // snapshot.
        val currentState = model.state.value
        val moduleType = currentState.byodActivationOption.toDisplayLabel(currentState.aalJourneyType)

        // Same attributes as the start event except action and label, and there is no tool_start
        // flag.
        val attrs = hashMapOf<String, Any>(
            "action" to "Button Click",
            "label" to "Check Compatibility",
            "sub_category" to "Bring Your Own Device",
            "sub_section" to "Bring Your Own Device",
            "screen_name" to "Check Device Compatibility",
            "channel" to "Shop",
            "module_type" to moduleType,
            "event_version" to 2,
            "tool_name" to "eSim Compatibility Checker"
        )
        model.analyticManager.trackEvent(
            "Check Device Compatibility Continue Click",
            attrs
        )
    }
}
