package com.meldalio.tworld.feature.connectinterface.repository

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationRefreshIntervalResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.SoundSettingsRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.WatchInfoRequest

/**
 * Sound settings and the location interval each have a save and an update call taking the same
 * request type. A LocationRefreshIntervalResponse serves as the request body for both interval
 * calls.
 */
interface IKidsSettingRepository {
    suspend fun fetchSettings(watchId: String): Any?
    
    suspend fun saveSoundSettings(request: SoundSettingsRequest): Any?
    
    suspend fun updateSoundSettings(request: SoundSettingsRequest): Any?
    
    suspend fun saveLocationInterval(request: LocationRefreshIntervalResponse): Any?
    
    suspend fun updateLocationInterval(request: LocationRefreshIntervalResponse): Any?
    
    suspend fun updateWatchInfo(request: WatchInfoRequest): Any?
    
}
