/*
 * State reducer that replaces only the device make list, so the model list keeps its value.
 */
package com.valsaro.feature.commerce.ui.imei

class IMEIValidationViewModelFilterMakeAndModelData1_2(private val makeList: List<String>) : Function1<IMEIValidationState, IMEIValidationState> {
    override operator fun invoke(state: IMEIValidationState): IMEIValidationState = state.copy(deviceMakeList = makeList)
}
