/*
 * Reducer for a successful EID compatibility response. It stores the returned compatibility data
 * in the state and switches the journey type.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerceinterface.models.DeviceCompatibility

internal class EidSuccessStateReducer(
    private val result: NetworkResult.Success<BaseResponse<DeviceCompatibility>>
) : (DeviceDetailsState) -> DeviceDetailsState {
    override fun invoke(state: DeviceDetailsState): DeviceDetailsState {
        // A missing response or data sets deviceCompatibility to null.
        val compatibilityData = result.response?.data
        // The journey type becomes PSIM whatever it was before, and any other fields stay as they
        // were.
        return state.copy(
            aalJourneyType = AALJourneyType.PSIM,
            deviceCompatibility = compatibilityData
        )
    }
}
