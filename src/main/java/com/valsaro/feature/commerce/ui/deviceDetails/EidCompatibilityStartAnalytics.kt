/*
 * Sends one analytics event marking the start of the EID compatibility checker on the device
 * compatibility screen.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

internal class EidCompatibilityStartAnalytics(
    private val viewModel: DeviceDetailsViewModel
) {
    operator fun invoke() {
        // Every value here is fixed, module_type included, so this event reads no state from the
        // view model, unlike the back-click event.
        viewModel.addALineAnalyticManager.trackEvent(
            customEventName = "Check Device Compatibility Start",
            value = mapOf(
                "action" to "Load",
                "label" to "EID Compatibility",
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Bring Your Own Device",
                "screen_name" to "Check Device Compatibility",
                "channel" to "Shop",
                "module_type" to "Device Not Compatible",
                "tool_name" to "EID Compatibility Checker",
                "tool_start" to "1",
                "event_version" to 2
            )
        )
    }
}
