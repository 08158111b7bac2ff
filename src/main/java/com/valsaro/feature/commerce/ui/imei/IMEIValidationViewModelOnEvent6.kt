/*
 * Records the Continue Another Device click on the pSIM popup, the other choice beside OnEvent3's
 * click on the same screen_name. Only module_type varies, computed from the state when invoked, so
 * the two events differ by event name and label.
 */
package com.valsaro.feature.commerce.ui.imei

import com.valsaro.feature.commerce.utils.toDisplayLabel

internal class IMEIValidationViewModelOnEvent6(
    private val viewModel: IMEIValidationViewModel,
) {
    suspend operator fun invoke() {
        viewModel.analyticManager.trackEvent(
            customEventName = "Check Another Device Click",
            value = mapOf(
                "action" to "Button Click",
                "label" to "Continue Another Device",
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Bring Your Own Device",
                "screen_name" to "Your Device Needs pSIM",
                "channel" to "Shop",
                "description" to "Popup",
                "module_type" to viewModel.state.value.byodActivationOption.toDisplayLabel(flowType = viewModel.state.value.aalJourneyType
                ),
                "event_version" to 2,
            )
        )
    }
}
