/*
 * Defines the tracker calls: listing trackers, reading one tracker, changing its tracking rate,
 * saving a location and paging through location history. Each call suspends and nests its payload
 * as BaseResponse inside NetworkResult.
 */
package com.meldalio.tworld.feature.connectinterface.repository

import com.meldalio.tworld.feature.connectinterface.models.saveLocation.SaveDeviceLocationRequest
import com.meldalio.tworld.feature.connectinterface.models.saveLocation.SaveDeviceLocationResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.UpdateTrackerTrackingRateRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerDeviceLocationHistory
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Tracker
import com.meldalio.tworld.feature.connectinterface.models.tracker.geofence.GetTrackerVBListResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

/**
 * In fetchTrackerHistory, pageIndex and pageSize may both be null; startDateTime is the first day
 * asked for, as the history endpoint takes it.
 */
interface ITrackerRepository {
    suspend fun fetchTrackers(): NetworkResult<BaseResponse<GetTrackerVBListResponse>>

    /**
     * Returns one Tracker for the thingId, whereas fetchTrackers returns a
     * GetTrackerVBListResponse.
     */
    suspend fun fetchTrackerStatus(thingId: String): NetworkResult<BaseResponse<Tracker>>

    /**
     * Keyed by uid, where the other tracker calls take a thingId or a deviceId.
     */
    suspend fun updateTrackerRate(
        uid: String,
        updateTrackerTrackingRateRequest: UpdateTrackerTrackingRateRequest
    ): NetworkResult<BaseResponse<Any>>

    /**
     * Same request and reply types as saveWatchLocation in IKidsWatchRepository.
     */
    suspend fun saveTrackerLocation(
        deviceId: String,
        request: SaveDeviceLocationRequest
    ): NetworkResult<BaseResponse<SaveDeviceLocationResponse>>

    suspend fun fetchTrackerHistory(
        deviceId: String,
        startDateTime: String,
        pageIndex: Int?,
        pageSize: Int?
    ): NetworkResult<BaseResponse<TrackerDeviceLocationHistory>>
}
