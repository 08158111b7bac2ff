/*
 * Sends the "eSIM Capable Popup" analytics event through the view model's analytics manager when
 * that popup loads.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

import com.valsaro.feature.commerce.utils.toDisplayLabel

internal class EsimCapablePopupTracker(
    private val model: DeviceDetailsViewModel
) {
    suspend fun track() {
        // module_type is read from the view model state when track runs, so it reflects the
        // activating option and journey type at that moment.
        model.addALineAnalyticManager.trackEvent(
            "eSIM Capable Popup",
            mapOf(
                "action" to "Popup",
                "label" to "eSIM Capable",
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Bring Your Own Device",
                "screen_name" to "Check Device Compatibility",
                "channel" to "Shop",
                "module_type" to (model.state.value.byodActivatingOption.toDisplayLabel(model.state.value.aalJourneyType)),
                "event_version" to 2,
                "modal_load" to "1"
            )
        )
    }
}
