/*
 * Logs the Check Compatibility button click with fixed values plus a module_type taken from the
 * current state. carrier_unlocked is always sent as the string True, whatever the state holds, and
 * event_version is the integer 2, as in the other map-based events here.
 */
package com.valsaro.feature.commerce.ui.imei

import com.valsaro.feature.commerce.utils.toDisplayLabel

internal class IMEIValidationViewModelOnValidateImeiDataClicked1(
    private val viewModel: IMEIValidationViewModel,
) {
    suspend operator fun invoke() {
        viewModel.analyticManager.trackEvent(
            customEventName = "Check Device Compatibility Continue Click",
            value = mapOf(
                "action" to "Button Click",
                "label" to "Check Compatibility",
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Bring Your Own Device",
                "screen_name" to "Check Device Compatibility",
                "channel" to "Shop",
                "module_type" to viewModel.state.value.byodActivationOption.toDisplayLabel(flowType = viewModel.state.value.aalJourneyType
                ),
                "carrier_unlocked" to "True",
                "event_version" to 2,
            )
        )
    }
}
