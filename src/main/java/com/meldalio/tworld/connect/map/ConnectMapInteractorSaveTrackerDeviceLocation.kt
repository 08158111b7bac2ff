/*
 * Saves a tracker's location through the tracker repository, using the same request and response
 * types as the watch location save.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.saveLocation.SaveDeviceLocationRequest
import com.meldalio.tworld.feature.connectinterface.models.saveLocation.SaveDeviceLocationResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

suspend fun ConnectMapInteractor.saveTrackerDeviceLocation(
    deviceId: String, saveDeviceLocationRequest: SaveDeviceLocationRequest
): NetworkResult<BaseResponse<SaveDeviceLocationResponse>> {
    // Arguments and result pass through untouched; this layer only chooses which repository
    // handles the call.
    return trackerRepository.saveTrackerLocation(deviceId, saveDeviceLocationRequest)
}
