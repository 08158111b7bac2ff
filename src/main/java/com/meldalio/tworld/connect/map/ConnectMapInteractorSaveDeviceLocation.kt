/*
 * Saves a device location, keyed by the device id, through the kids-watch repository instead of
 * the connect repository.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.saveLocation.SaveDeviceLocationRequest
import com.meldalio.tworld.feature.connectinterface.models.saveLocation.SaveDeviceLocationResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

suspend fun ConnectMapInteractor.saveDeviceLocation(
    deviceId: String, saveDeviceLocationRequest: SaveDeviceLocationRequest
): NetworkResult<BaseResponse<SaveDeviceLocationResponse>> {
    // The device id and request pass through unchanged, so any failure arrives as the repository's
    // own NetworkResult.
    return kidsWatchRepository.saveWatchLocation(deviceId, saveDeviceLocationRequest)
}
