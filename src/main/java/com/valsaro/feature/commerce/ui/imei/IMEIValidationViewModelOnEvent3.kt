/*
 * Records the Continue With Sim Card click on the pSIM popup as an analytics event. All values are
 * fixed strings except module_type, which comes from byodActivationOption and aalJourneyType in
 * the state at call time. OnEvent6 reports the same screen_name with a different event name and
 * label.
 */
package com.valsaro.feature.commerce.ui.imei

import com.valsaro.feature.commerce.utils.toDisplayLabel

internal class IMEIValidationViewModelOnEvent3(
    private val viewModel: IMEIValidationViewModel,
) {
    suspend operator fun invoke() {
        viewModel.analyticManager.trackEvent(
            customEventName = "pSIM Continue Click",
            value = mapOf(
                "action" to "Button Click",
                "label" to "Continue With Sim Card",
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
