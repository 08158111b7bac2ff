package com.meldalio.tworld.connect.data.remote.repository

import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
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
import com.meldalio.tworld.feature.connectinterface.repository.IKidsWatchRepository
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import javax.inject.Singleton

/**
 * Singleton so every caller shares the one cached kid list held in kids.
 */
@Singleton
class KidsWatchRepository(val apiClient: SyncUpApiClient) : IKidsWatchRepository {

    /**
     * Only a Success result replaces the cached list. An error leaves the previous value in place,
     * and the result is returned to the caller unchanged either way.
     */
    override suspend fun fetchWatchList() = apiClient.getApiService().fetchKidList().also { result ->
        if (result is NetworkResult.Success) {
            kids = result.response.data
        }
    }

    /**
     * Makes no network call. Returns the list stored by the last successful fetchWatchList, or null if
     * none has succeeded yet.
     */
    override fun getKidList(): KidList? {
        return kids
    }

    override suspend fun fetchPresetMessages(thingId: String) =
        apiClient.getApiService().fetchParentalControls(thingId)

    /**
     * The map is forwarded as given, with setting names mapped to integer values. Nothing here
     * checks its keys or values.
     */
    override suspend fun updateWatchSettings(thingId: String, queries: Map<String, String>) =
        apiClient.getApiService().fetchKidsWatchActivity(thingId, queries)

    override suspend fun fetchWatchInfo(deviceId: String) =
        apiClient.getApiService().fetchTrackingRate(deviceId)

    override suspend fun fetchWatchStatus(thingId: String) =
        apiClient.getApiService().fetchPresetMessages(thingId)

    override suspend fun deleteWatch(thingId: String) =
        apiClient.getApiService().fetchKidsWatch(thingId)

    override suspend fun getKidsWatchDetails(thingId: String) =
        apiClient.getApiService().fetchKidsWatch(thingId)

    override suspend fun updateParentalControls(thingId: String, parentalControlSettings: ParentalControlSettings) =
        apiClient.getApiService().updateParentalControls(thingId, parentalControlSettings)

    override suspend fun sendPresetMessage(thingId: String, request: PresetMessageRequest) =
        apiClient.getApiService().updatePresetMessages(thingId, request)

    override suspend fun updateWatchSound(request: SoundSettingsRequest) =
        apiClient.getApiService().fetchKidsWatchSoundSettings(request.thingId)

    override suspend fun updateWatchDetails(request: WatchInfoRequest) =
        apiClient.getApiService().fetchKidsWatchData(request.thingId)

    override suspend fun saveWatchLocation(
        deviceId: String,
        request: SaveDeviceLocationRequest
    ) = apiClient.getApiService().saveDeviceLocation(deviceId, request)

    override suspend fun updateTrackingRate(
        deviceId: String,
        updateTrackingRateRequest: UpdateTrackingRateRequest
    ) = apiClient.getApiService().enableTrackingRate(deviceId, updateTrackingRateRequest)

    override suspend fun startVideoCall(request: VideoCallInitiationRequest) =
        apiClient.getApiService().initiateVideoCall(request)

    /**
     * Written only by fetchWatchList and read only by getKidList. Nothing in this class clears it, so
     * it keeps the last successful list for the life of the singleton.
     */
    private var kids: KidList? = null
    override suspend fun updateKid(request: UpdateKid) =
        apiClient.getApiService().updateKid(request)

    override suspend fun deleteSilentSchedule(scheduleId: String) = apiClient.getApiService().deleteSilentSchedule(scheduleId = scheduleId)
    override suspend fun fetchWatchSchedule(thingId: String) = apiClient.getApiService().fetchSilentSchedules(thingId = thingId)
    override suspend fun createSilentSchedule(request: CreateSilentScheduleRequest) =
        apiClient.getApiService().createSilentSchedule(request)

    override suspend fun updateSilentSchedule(scheduleId: String, request: SilentScheduleResponse) =
        apiClient.getApiService().updateSilentSchedule(scheduleId, request)

}
