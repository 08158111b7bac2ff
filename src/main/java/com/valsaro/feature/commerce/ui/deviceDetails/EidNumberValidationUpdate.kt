/*
 * Re-checks the EID already in state: it passes the stored value to EidValidator as both arguments
 * and replaces eidNumber with the result, without any server call.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

import com.valsaro.feature.commerce.utils.EidValidator

internal object EidNumberValidationUpdate : (DeviceDetailsState) -> DeviceDetailsState {
    override fun invoke(state: DeviceDetailsState): DeviceDetailsState {
        val inputNumber = state.eidNumber.value
        val eidValidationResult = EidValidator.validate(inputNumber, inputNumber)
        return state.copy(eidNumber = eidValidationResult)
    }
}
