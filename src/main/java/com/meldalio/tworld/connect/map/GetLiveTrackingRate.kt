/*
 * Suspending extension on ConnectMapInteractor that gets a device's tracking-rate result by
 * delegating to kidsWatchRepository.fetchWatchInfo.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackingRateResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

suspend fun ConnectMapInteractor.getLiveTrackingRate(deviceId: String): NetworkResult<BaseResponse<TrackingRateResponse>?> {
    // The device id is passed through as given, and the repository's result is returned without
    // mapping.
    return kidsWatchRepository.fetchWatchInfo(deviceId)
}
