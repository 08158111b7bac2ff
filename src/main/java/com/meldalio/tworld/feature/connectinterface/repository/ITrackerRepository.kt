package com.meldalio.tworld.feature.connectinterface.repository

import com.meldalio.tworld.feature.connectinterface.models.saveLocation.SaveDeviceLocationRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.UpdateTrackerTrackingRateRequest

/**
 * In fetchTrackerHistory, pageNo and pageSize may both be null, and type is a plain String with no
 * fixed set of values declared here.
 */
interface ITrackerRepository {
    suspend fun fetchTrackers(): Any?
    
    suspend fun fetchTrackerStatus(trackerId: String): Any?
    
    suspend fun updateTrackerRate(trackerId: String,
        request: UpdateTrackerTrackingRateRequest): Any?
    
    suspend fun saveTrackerLocation(trackerId: String,
        request: SaveDeviceLocationRequest): Any?
    
    suspend fun fetchTrackerHistory(
        trackerId: String,
        type: String,
        pageNo: Int?,
        pageSize: Int?): Any?
    
}
