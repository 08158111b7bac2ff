package com.valsaro.feature.commerce.ui.deviceDetails

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerceinterface.models.DeviceCompatibility

internal class ValidateEidSuccessStateUpdate(
    private val result: NetworkResult.Success<BaseResponse<DeviceCompatibility>>
) : (DeviceDetailsState) -> DeviceDetailsState {
    /**
     * A success without a response body still opens the compatible dialog, with
     * deviceCompatibility set to null. The journey type is always set to ESIM.
     */
    override fun invoke(state: DeviceDetailsState) = state.copy(
        isLoading = false,
        aalJourneyType = AALJourneyType.ESIM,
        deviceCompatibility = result.response?.data,
        eSIMAlertDialog = true
    )
}
