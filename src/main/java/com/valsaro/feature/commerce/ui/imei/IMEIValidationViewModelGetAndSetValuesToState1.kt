/*
 * State reducer that copies two values fixed at construction into the state: the chosen BYOD
 * activation option and the make-and-model toggle. Other fields stay unchanged.
 */
package com.valsaro.feature.commerce.ui.imei

import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption

class IMEIValidationViewModelGetAndSetValuesToState1(private val byodSelectedOption: ByodActivatingOption, private val enableMakeAndModel: Boolean) :
    Function1<IMEIValidationState, IMEIValidationState> {
    override operator fun invoke(
        state: IMEIValidationState
    ): IMEIValidationState = state.copy(
        byodActivationOption = byodSelectedOption, enableMakeAndModel = enableMakeAndModel
    )
}
