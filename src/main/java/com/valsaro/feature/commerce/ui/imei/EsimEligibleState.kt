package com.valsaro.feature.commerce.ui.imei

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerceinterface.models.DeviceCompatibility

/**
 * Ends loading, switches the journey to eSIM, stores the device compatibility
 * from the response and shows the eSIM eligible dialog.
 */
internal class EsimEligibleState(
    private val result: NetworkResult<BaseResponse<DeviceCompatibility>>
) : (IMEIValidationState) -> IMEIValidationState {
    override fun invoke(current: IMEIValidationState): IMEIValidationState {
        // result must be a NetworkResult.Success; any other subtype throws ClassCastException
        // here.
        val resp = (result as NetworkResult.Success<BaseResponse<DeviceCompatibility>>).response
        val deviceInfo = resp?.data
        // If the response or its data is null, deviceCompatibility becomes null, yet the journey
        // still switches to ESIM and the dialog is shown.
        return current.copy(
            isLoading = false,
            aalJourneyType = AALJourneyType.ESIM,
            deviceCompatibility = deviceInfo,
            isESimEligibleDialog = true,
        )
    }
}
