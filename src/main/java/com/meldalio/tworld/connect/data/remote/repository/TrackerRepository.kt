/*
 * Forwards tracker requests to apiClient.apiService and returns each call's result unchanged,
 * keeping no state between calls. As an ITrackerRepository, it can be the delegate that
 * TrackerLocationHistoryRepository wraps in an IO-dispatcher switch.
 */
package com.meldalio.tworld.connect.data.remote.repository

import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.feature.connectinterface.models.saveLocation.SaveDeviceLocationRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.UpdateTrackerTrackingRateRequest
import com.meldalio.tworld.feature.connectinterface.repository.ITrackerRepository
import javax.inject.Singleton

@Singleton
class TrackerRepository(
    val apiClient: SyncUpApiClient
) : ITrackerRepository {

    override suspend fun fetchTrackers() =
        apiClient.apiService.fetchTrackerGeofences()

    /**
     * Tracking rate is addressed by uid, status by thingId, and history and saved locations by
     * deviceId, so callers must supply the matching identifier for each.
     */
    override suspend fun updateTrackerRate(
        uid: String,
        updateTrackerTrackingRateRequest: UpdateTrackerTrackingRateRequest
    ) = apiClient.apiService.enableTrackerTrackingRate(uid, updateTrackerTrackingRateRequest)
    override suspend fun fetchTrackerStatus(thingId: String) =
        apiClient.apiService.fetchTrackerThing(thingId)

    /**
     * size, page and startDateTime are passed by name, so their order differs from the parameter
     * list without swapping values. A null page or size goes to the service unchanged.
     */
    override suspend fun fetchTrackerHistory(deviceId: String,
                                             startDateTime: String,
                                             pageIndex:Int?,
                                             pageSize: Int?)=
        apiClient.apiService.fetchTrackerLocationHistory(deviceId, size = pageSize, page = pageIndex, startDateTime = startDateTime)

    override suspend fun saveTrackerLocation(deviceId: String,
                                             request: SaveDeviceLocationRequest) = apiClient.apiService.saveTrackerDeviceLocation(deviceId,request)

}
