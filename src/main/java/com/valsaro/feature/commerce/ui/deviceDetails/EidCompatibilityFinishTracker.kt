/*
 * Sends one "Check Device Compatibility Finish" analytics event through the view model's analytics
 * manager once an EID compatibility check has finished. Fixed labels are joined with a module type
 * taken from the current view model state and with fields read from the compatibility response, so
 * track should run only after a successful result has arrived.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerce.utils.toDisplayLabel
import com.valsaro.feature.commerceinterface.models.DeviceCompatibility

internal class EidCompatibilityFinishTracker(
    private val model: DeviceDetailsViewModel,
    private val result: NetworkResult<BaseResponse<DeviceCompatibility>>
) {
    suspend fun track() {
        // The result must be a NetworkResult.Success, or this cast throws ClassCastException; even
        // then its response may be null.
        val successResponse = (result as NetworkResult.Success<BaseResponse<DeviceCompatibility>>).response

        // If the response or one of its fields is missing, that key is sent as an empty string
        // instead of being left out.
        model.addALineAnalyticManager.trackEvent(
            "Check Device Compatibility Finish",
            mapOf(
                "action" to "Load",
                "label" to "EID Compatibility",
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Bring Your Own Device",
                "screen_name" to "Check Device Compatibility",
                "channel" to "Shop",
                "module_type" to (model.state.value.byodActivatingOption.toDisplayLabel(model.state.value.aalJourneyType)),
                "device" to (successResponse?.data?.deviceImei1 ?: ""),
                "network" to (successResponse?.data?.networkCompatibility?.compatibility ?: ""),
                "block_status" to (successResponse?.data?.blockStatus?.blockStatus ?: ""),
                "esim_supported" to (successResponse?.data?.esimSupported ?: ""),
                "tool_name" to "EID Compatibility Checker",
                "event_version" to 2,
                "tool_complete" to "1"
            )
        )
    }
}
