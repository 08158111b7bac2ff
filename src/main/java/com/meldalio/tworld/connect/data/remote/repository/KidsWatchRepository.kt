/*
 * Forwards kids'-watch requests to apiClient.apiService. Every suspend method returns the service
 * call's result unchanged, so failures reach callers as the service's result values and are not
 * handled here. The one piece of state is a cached kid list. fetchWatchList fills it when the
 * fetch succeeds, and getKidList reads it without a network call, so callers must run
 * fetchWatchList first or they get null. The other methods never touch the cache, so changes made
 * through them show up in getKidList only after fetchWatchList runs again.
 */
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

@Singleton
class KidsWatchRepository(val apiClient: SyncUpApiClient) : IKidsWatchRepository {

    /**
     * also runs the side effect and still returns the original result, so callers see the fetch
     * outcome exactly as the service gave it. A result that is not Success leaves the previous
     * cache in place rather than clearing it.
     */
    override suspend fun fetchWatchList() = apiClient.apiService.fetchKidList().also { result ->
        if (result is NetworkResult.Success) {
            // Whatever response.data holds replaces the previous list outright. Lists from
            // separate calls are never merged.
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
        apiClient.apiService.fetchParentalControls(thingId)

    override suspend fun updateWatchSettings(thingId: String, queries: Map<String, String>) =
        apiClient.apiService.fetchKidsWatchActivity(thingId, queries)

    override suspend fun fetchWatchInfo(deviceId: String) =
        apiClient.apiService.fetchTrackingRate(deviceId)

    override suspend fun fetchWatchStatus(thingId: String) =
        apiClient.apiService.fetchPresetMessages(thingId)

    override suspend fun deleteWatch(thingId: String) =
        apiClient.apiService.fetchKidsWatch(thingId)

    override suspend fun getKidsWatchDetails(thingId: String) =
        apiClient.apiService.fetchKidsWatch(thingId)

    override suspend fun updateParentalControls(thingId: String, parentalControlSettings: ParentalControlSettings) =
        apiClient.apiService.updateParentalControls(thingId, parentalControlSettings)

    override suspend fun sendPresetMessage(thingId: String, request: PresetMessageRequest) =
        apiClient.apiService.updatePresetMessages(thingId, request)

    override suspend fun updateWatchSound(request: SoundSettingsRequest) =
        apiClient.apiService.fetchKidsWatchSoundSettings(request.thingId)

    override suspend fun updateWatchDetails(request: WatchInfoRequest) =
        apiClient.apiService.fetchKidsWatchData(request.thingId)

    /**
     * Location saving and tracking-rate calls are addressed by deviceId, while most other watch
     * calls take thingId, so callers must pass the matching identifier for each.
     */
    override suspend fun saveWatchLocation(
        deviceId: String,
        request: SaveDeviceLocationRequest
    ) = apiClient.apiService.saveDeviceLocation(deviceId, request)

    override suspend fun updateTrackingRate(
        deviceId: String,
        updateTrackingRateRequest: UpdateTrackingRateRequest
    ) = apiClient.apiService.enableTrackingRate(deviceId, updateTrackingRateRequest)

    /**
     * Takes only the request and no separate thingId or deviceId, so anything that identifies the
     * call's target must travel inside the request itself.
     */
    override suspend fun startVideoCall(request: VideoCallInitiationRequest) =
        apiClient.apiService.initiateVideoCall(request)

    /**
     * Written only by fetchWatchList and read only by getKidList. Nothing in this class clears it, so
     * it keeps the last successful list for the life of the singleton.
     */
    private var kids: KidList? = null
    /**
     * Leaves the cached kids list unchanged. Call fetchWatchList afterwards if getKidList must
     * reflect the update.
     */
    override suspend fun updateKid(request: UpdateKid) =
        apiClient.apiService.updateKid(request)

    /**
     * Named arguments bind by parameter name, so the service method's parameter order can change
     * without these values going to the wrong place.
     */
    override suspend fun deleteSilentSchedule(scheduleId: String) = apiClient.apiService.deleteSilentSchedule(scheduleId = scheduleId)
    override suspend fun fetchWatchSchedule(thingId: String) = apiClient.apiService.fetchSilentSchedules(thingId = thingId)
    /**
     * Creation takes only the request, while the update and delete calls address an existing
     * schedule by scheduleId.
     */
    override suspend fun createSilentSchedule(request: CreateSilentScheduleRequest) =
        apiClient.apiService.createSilentSchedule(request)

    override suspend fun updateSilentSchedule(scheduleId: String, request: SilentScheduleResponse) =
        apiClient.apiService.updateSilentSchedule(scheduleId, request)

}
