/*
 * Logs the start of the make-and-model compatibility check through the
 * trackBringYourOwnDeviceEvent helper. That helper takes action, label and module type as
 * arguments instead of a map. The module_type value comes from the state at call time.
 */
package com.valsaro.feature.commerce.ui.imei

import com.valsaro.feature.commerce.utils.toDisplayLabel

internal class IMEIValidationViewModelOnEvent8(
    private val viewModel: IMEIValidationViewModel,
) {
    suspend operator fun invoke() {
        viewModel.analyticManager.trackBringYourOwnDeviceEvent(
            customEventName = "Check Device Compatibility Start",
            action = "Load",
            label = "Make And Model Compatibility",
            moduleType = viewModel.state.value.byodActivationOption.toDisplayLabel(flowType = viewModel.state.value.aalJourneyType
            ),
        )
    }
}
