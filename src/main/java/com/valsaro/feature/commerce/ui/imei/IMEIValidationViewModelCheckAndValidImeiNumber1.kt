/*
 * State reducer that runs the IMEI validator on the IMEI value already in the state and stores its
 * result there.
 */
package com.valsaro.feature.commerce.ui.imei

import com.valsaro.feature.commerce.utils.ImeiValidator

object IMEIValidationViewModelCheckAndValidImeiNumber1 : Function1<IMEIValidationState, IMEIValidationState> {
    override operator fun invoke(state: IMEIValidationState): IMEIValidationState {
        val imeiNumber = state.imeiNumber.value
        return state.copy(imeiNumber = ImeiValidator.validate(imeiNumber, imeiNumber))
    }
}
