package com.valsaro.feature.commerce.ui.imei

import com.valsaro.feature.commerce.utils.toDisplayLabel

/**
 * Sends the eSim capable popup event for the current module type.
 */
internal class EsimCapablePopupTracking(private val model: IMEIValidationViewModel) {
    operator fun invoke() {
        // Uses the same module type derivation as the other compatibility events.
        val moduleType = model.state.value.byodActivationOption.toDisplayLabel(model.state.value.aalJourneyType)
        model.analyticManager.trackEsimCapablePopup( moduleType)
    }
}
