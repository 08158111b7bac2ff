/*
 * Defines the settings calls for a watch: reading its settings and watch info, reading and
 * updating the sound and location-interval settings, and deleting the device. Each call suspends
 * and wraps its reply in BaseResponse inside NetworkResult.
 */
package com.meldalio.tworld.feature.connectinterface.repository

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationRefreshIntervalResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.SoundSettingsResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.WatchData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.WatchInfoResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.SoundSettingsRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.WatchInfoRequest
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

/**
 * Sound settings and the location interval each have a get and an update call taking the same
 * request type. A LocationRefreshIntervalResponse serves as the request body for both interval
 * calls.
 */
interface IKidsSettingRepository {
    /**
     * Takes a bare watch id, while getWatchInfo takes a WatchInfoRequest; both return
     * WatchInfoResponse<WatchData>.
     */
    suspend fun fetchSettings(watchId: String): NetworkResult<BaseResponse<WatchInfoResponse<WatchData>>>
    
    suspend fun getSoundSettings(request: SoundSettingsRequest): NetworkResult<BaseResponse<SoundSettingsResponse>>
    
    suspend fun updateSoundSettings(request: SoundSettingsRequest): NetworkResult<BaseResponse<SoundSettingsResponse>>
    
    /**
     * The read wraps the interval in WatchInfoResponse, but updateLocationRefreshTime returns it
     * unwrapped, so callers unpack the two replies differently.
     */
    suspend fun getLocationRefreshTime(request: LocationRefreshIntervalResponse): NetworkResult<BaseResponse<WatchInfoResponse<LocationRefreshIntervalResponse>>>
    
    suspend fun updateLocationRefreshTime(request: LocationRefreshIntervalResponse): NetworkResult<BaseResponse<LocationRefreshIntervalResponse>>
    
    suspend fun getWatchInfo(request: WatchInfoRequest): NetworkResult<BaseResponse<WatchInfoResponse<WatchData>>>

    /**
     * The payload is untyped Any, so callers go by the NetworkResult outcome rather than by its
     * content.
     */
    suspend fun deleteDevice(deviceId: String): NetworkResult<BaseResponse<Any>>
    
}
