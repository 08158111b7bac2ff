package com.meldalio.tworld.feature.connectinterface.repository

import com.meldalio.tworld.feature.connectinterface.models.saveLocation.SaveDeviceLocationRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.ParentalControlSettings
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.UpdateTrackingRateRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.SoundSettingsRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.WatchInfoRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessageRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.CreateSilentScheduleRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.SilentScheduleResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.KidList
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update.UpdateKid
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.videocalling.VideoCallInitiationRequest

/**
 * getKidList is the only synchronous member and returns a non-null KidList. Every other call
 * suspends and returns Any?, which callers must check and cast.
 */
interface IKidsWatchRepository {
    suspend fun fetchWatchList(): Any?
    
    suspend fun fetchWatchInfo(watchId: String): Any?
    
    suspend fun fetchWatchStatus(watchId: String): Any?
    
    suspend fun updateTrackingRate(watchId: String,
        body: UpdateTrackingRateRequest): Any?
    
    suspend fun updateWatchSound(request: SoundSettingsRequest): Any?
    
    suspend fun updateWatchDetails(request: WatchInfoRequest): Any?
    
    suspend fun saveWatchLocation(watchId: String,
        request: SaveDeviceLocationRequest): Any?
    
    suspend fun createSilentSchedule(request: CreateSilentScheduleRequest): Any?
    
    suspend fun updateKid(update: UpdateKid): Any?
    
    fun getKidList(): KidList
    
    /**
     * Suspends and returns Any?; callers cast the result and handle null.
     */
    suspend fun fetchWatchSchedule(watchId: String): Any?
    
    suspend fun startVideoCall(videoCallRequest: VideoCallInitiationRequest): Any?
    
    suspend fun fetchPresetMessages(watchId: String): Any?
    
    suspend fun sendPresetMessage(watchId: String,
        request: PresetMessageRequest): Any?
    
    suspend fun updateWatchSettings(id: String,
        settings: Map<String, Any>): Any?
    
    suspend fun fetchSilentSchedule(watchId: String): Any?
    
    suspend fun updateSilentSchedule(watchId: String,
        request: SilentScheduleResponse): Any?
    
    suspend fun updateParentalControls(watchId: String,
        settings: ParentalControlSettings): Any?
    
    suspend fun deleteWatch(watchId: String): Any?
    
}
