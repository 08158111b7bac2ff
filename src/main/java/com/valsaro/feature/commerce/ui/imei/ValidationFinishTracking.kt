/*
 * Sends the finish analytics event for the compatibility check, combining the module type from the
 * view model state with device details from the validation response.
 */
package com.valsaro.feature.commerce.ui.imei

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerceinterface.models.DeviceCompatibility
import com.valsaro.feature.commerce.utils.toDisplayLabel

internal class ValidationFinishTracking(
    private val model: IMEIValidationViewModel,
    private val result: NetworkResult<BaseResponse<DeviceCompatibility>>
) {
    operator fun invoke() {
        val state = model.state.value
        val moduleType = state.byodActivationOption.toDisplayLabel(state.aalJourneyType)
        // Only a NetworkResult.Success may be passed in; any other result makes this cast throw
        // ClassCastException.
        val resp = (result as NetworkResult.Success<BaseResponse<DeviceCompatibility>>).response
        // The response or its data may be null, and each device field then falls back to an empty
        // string, so no null reaches the Any-typed map.
        val deviceInfo = resp?.data
        val deviceValue = deviceInfo?.deviceImei1 ?: ""
        val networkValue = deviceInfo?.networkCompatibility?.compatibility ?: ""
        val blockStatusValue = deviceInfo?.blockStatus?.blockStatus ?: ""
        val esimSupportedValue = deviceInfo?.esimSupported ?: ""
        // Like the start event, but adds device, network, block_status and esim_supported, and
        // sends tool_complete instead of tool_start.
        val completeAttrs = hashMapOf<String, Any>(
            "action" to "Load",
            "label" to "IMEI Compatibility",
            "sub_category" to "Bring Your Own Device",
            "sub_section" to "Bring Your Own Device",
            "screen_name" to "Check Device Compatibility",
            "channel" to "Shop",
            "module_type" to moduleType,
            "device" to deviceValue,
            "network" to networkValue,
            "block_status" to blockStatusValue,
            "esim_supported" to esimSupportedValue,
            "tool_name" to "eSim Compatibility Checker",
            "event_version" to 2,
            "tool_complete" to "1"
        )
        model.analyticManager.trackEvent(
            "Check Device Compatibility Finish",
            completeAttrs
        )
    }
}
