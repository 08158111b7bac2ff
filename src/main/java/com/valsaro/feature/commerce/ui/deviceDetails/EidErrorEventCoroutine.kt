/*
 * Sends one analytics event for the device-may-not-be-compatible EID error. The payload is built
 * from fixed labels, a localized message and the current journey state.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.utils.toDisplayLabel

/**
 * The module type label comes from the activating option, rendered for the current journey type.
 * Both values are read from state at the moment of the call.
 */
internal suspend fun DeviceDetailsViewModel.eidErrorEventCoroutine() {
    // EID Error event.
    addALineAnalyticManager.trackEvent(
        customEventName = "Device May Not Be Compatible Error",
        value = mapOf(
            "action" to "Error",
            "label" to "EID Number",
            "description" to languageService.getFormattedString(key = R.string.wanderlust_commerce_device_not_eligible_msg),
            "sub_category" to "Bring Your Own Device",
            "sub_section" to "Bring Your Own Device",
            "screen_name" to "Device May Not Be Compatible",
            "channel" to "Shop",
            "module_type" to state.value.byodActivatingOption.toDisplayLabel(
                flowType = state.value.aalJourneyType,
            ),
            "event_version" to 2,
        ),
    )
}
