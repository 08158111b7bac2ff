/*
 * Defines the sync-up calls for a kid's watch: the watch list and details, tracking rate, sound
 * and watch info, saved locations, silent schedules, kid updates, video calls, preset messages,
 * parental controls, free-form settings and deletion. Each call except getKidList nests its
 * payload as BaseResponse inside NetworkResult. Some calls take a response type as their request
 * body, so the read and write shapes match and a fetched value can be edited and sent back.
 */
package com.meldalio.tworld.feature.connectinterface.repository

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.saveLocation.SaveDeviceLocationRequest
import com.meldalio.tworld.feature.connectinterface.models.saveLocation.SaveDeviceLocationResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.ParentalControlSettings
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.SoundSettingsResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackingRateResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.UpdateTrackingRateRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.WatchData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.WatchInfoResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.SoundSettingsRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.WatchInfoRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessageRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessagesResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.CreateSilentScheduleRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.SilentScheduleResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.KidList
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.DeviceActivity
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update.UpdateKid
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.videocalling.VideoCallInitiationRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.videocalling.VideoCallInitiationResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

/**
 * getKidList is the only synchronous member: it returns the list the last successful
 * fetchWatchList stored, or null. Every other call suspends and returns the sync-up result.
 */
interface IKidsWatchRepository {
    suspend fun fetchWatchList(): NetworkResult<BaseResponse<KidList>>

    /**
     * Callers must null-check the result and call fetchWatchList first when they need a list.
     */
    fun getKidList(): KidList?

    suspend fun fetchWatchInfo(deviceId: String): NetworkResult<BaseResponse<TrackingRateResponse>>

    /**
     * Returns PresetMessagesResponse, the same payload type that sendPresetMessage returns.
     */
    suspend fun fetchWatchStatus(thingId: String): NetworkResult<BaseResponse<PresetMessagesResponse>>

    /**
     * Returns a KidsWatch for a thingId; updateKid and deleteWatch reply with the same type.
     */
    suspend fun getKidsWatchDetails(thingId: String): NetworkResult<BaseResponse<KidsWatch>>

    /**
     * The reply is untyped Any, so the NetworkResult outcome is the part callers can act on.
     */
    suspend fun updateTrackingRate(
        deviceId: String,
        updateTrackingRateRequest: UpdateTrackingRateRequest
    ): NetworkResult<BaseResponse<Any>>

    /**
     * Same request and reply types as updateSoundSettings in IKidsSettingRepository.
     */
    suspend fun updateWatchSound(request: SoundSettingsRequest): NetworkResult<BaseResponse<SoundSettingsResponse>>

    /**
     * Same request and reply types as getWatchInfo in IKidsSettingRepository.
     */
    suspend fun updateWatchDetails(request: WatchInfoRequest): NetworkResult<BaseResponse<WatchInfoResponse<WatchData>>>

    /**
     * Shares its request and reply types with saveTrackerLocation in ITrackerRepository and is
     * keyed by deviceId.
     */
    suspend fun saveWatchLocation(
        deviceId: String,
        request: SaveDeviceLocationRequest
    ): NetworkResult<BaseResponse<SaveDeviceLocationResponse>>

    /**
     * The create body is a CreateSilentScheduleRequest, while updateSilentSchedule sends a full
     * SilentScheduleResponse under its scheduleId.
     */
    suspend fun createSilentSchedule(request: CreateSilentScheduleRequest): NetworkResult<BaseResponse<SilentScheduleResponse>>

    suspend fun updateKid(request: UpdateKid): NetworkResult<BaseResponse<KidsWatch>>

    /**
     * Returns the thing's schedules as a list, which may be empty.
     */
    suspend fun fetchWatchSchedule(thingId: String): NetworkResult<BaseResponse<List<SilentScheduleResponse>>>

    suspend fun startVideoCall(request: VideoCallInitiationRequest): NetworkResult<BaseResponse<VideoCallInitiationResponse>>

    /**
     * Returns ParentalControlSettings, the type that updateParentalControls both sends and
     * returns, so a fetched value can be edited and sent back whole.
     */
    suspend fun fetchPresetMessages(thingId: String): NetworkResult<BaseResponse<ParentalControlSettings>>

    suspend fun sendPresetMessage(
        thingId: String,
        request: PresetMessageRequest
    ): NetworkResult<BaseResponse<PresetMessagesResponse>>

    /**
     * queries is a free-form String map, so the types do not check its keys or values; the reply
     * is a DeviceActivity.
     */
    suspend fun updateWatchSettings(
        thingId: String,
        queries: Map<String, String>
    ): NetworkResult<BaseResponse<DeviceActivity>>

    suspend fun deleteSilentSchedule(scheduleId: String): NetworkResult<BaseResponse<Any>>

    suspend fun updateSilentSchedule(
        scheduleId: String,
        request: SilentScheduleResponse
    ): NetworkResult<BaseResponse<SilentScheduleResponse>>

    suspend fun updateParentalControls(
        thingId: String,
        parentalControlSettings: ParentalControlSettings
    ): NetworkResult<BaseResponse<ParentalControlSettings>>

    /**
     * Deleting replies with a KidsWatch payload rather than an empty body.
     */
    suspend fun deleteWatch(thingId: String): NetworkResult<BaseResponse<KidsWatch>>
}
