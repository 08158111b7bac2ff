/*
 * State reducer that replaces the device make and model lists with the two lists given at
 * construction and leaves other fields unchanged.
 */
package com.valsaro.feature.commerce.ui.imei

class IMEIValidationViewModelFilterMakeAndModelData1_1(private val makeList: List<String>, private val modelList: List<String>) : Function1<IMEIValidationState, IMEIValidationState> {
    override operator fun invoke(state: IMEIValidationState): IMEIValidationState = state.copy(deviceMakeList = makeList, deviceModelList = modelList)
}
