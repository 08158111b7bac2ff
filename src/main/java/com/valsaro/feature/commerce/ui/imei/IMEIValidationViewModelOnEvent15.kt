/*
 * Sends one analytics error event for the IMEI field on the compatibility screen. Every field is
 * fixed except two. The description is the localized mandatory-field text, which UpdateImeiNumber1
 * also shows as imeiError. The module_type value is built from the state.
 */
package com.valsaro.feature.commerce.ui.imei

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.utils.toDisplayLabel

internal class IMEIValidationViewModelOnEvent15(
    private val viewModel: IMEIValidationViewModel,
) {
    suspend operator fun invoke() {
        // State is read when this is invoked, so module_type follows whichever activation option
        // and journey type are set at that moment.
        viewModel.analyticManager.trackEvent(
            customEventName = "Check Device Compatibility Error",
            value = mapOf(
                "action" to "Error",
                "label" to "IMEI Number",
                "description" to viewModel.languageService.getFormattedString(R.string.mandatory_field),
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Bring Your Own Device",
                "screen_name" to "Check Device Compatibility",
                "channel" to "Shop",
                "module_type" to viewModel.state.value.byodActivationOption.toDisplayLabel(flowType = viewModel.state.value.aalJourneyType
                ),
                "event_version" to 2,
            )
        )
    }
}
