/*
 * Sends one analytics event through the view model's addALineAnalyticManager when the user leaves
 * the device compatibility check with Back.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

import com.valsaro.feature.commerce.utils.toDisplayLabel

internal class BackClickAnalytics(
    private val viewModel: DeviceDetailsViewModel
) {
    operator fun invoke() {
        // module_type is the only value read from current state: the activating option's display
        // label, chosen by the journey type. Every other value is fixed.
        viewModel.addALineAnalyticManager.trackEvent(
            customEventName = "Check Device Compatibility Back Click",
            value = mapOf(
                "action" to "Button Click",
                "label" to "Back",
                "module_type" to viewModel.state.value.byodActivatingOption.toDisplayLabel(
                    viewModel.state.value.aalJourneyType
                ),
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Bring Your Own Device",
                "screen_name" to "Check Device Compatibility",
                "channel" to "Shop",
                "event_version" to 2
            )
        )
    }
}
