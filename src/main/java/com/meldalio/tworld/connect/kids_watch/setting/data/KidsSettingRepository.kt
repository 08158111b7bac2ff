/*
 * Implements the kids-watch settings repository as a thin layer over the API service held by the
 * injected client. Reads send only a thing id, taken directly or pulled from a request object,
 * while updates also send a request body.
 */
package com.meldalio.tworld.connect.kids_watch.setting.data

import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationRefreshIntervalResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.SoundSettingsResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.SoundSettingsRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.WatchInfoRequest
import com.meldalio.tworld.feature.connectinterface.repository.IKidsSettingRepository
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import javax.inject.Singleton

/**
 * Each method forwards to the API service and returns its result. Nothing is caught here, so call
 * failures reach the caller.
 */
@Singleton
class KidsSettingRepository(private val syncUpApiClient: SyncUpApiClient) :IKidsSettingRepository
{
    override suspend fun fetchSettings(thingId: String) =
        syncUpApiClient.apiService.fetchKidsWatchData(thingId)

    // Only thingId is read from the request; its other fields are not sent.
    override suspend fun getSoundSettings(soundSettingsRequest: SoundSettingsRequest) =
        syncUpApiClient.apiService.fetchKidsWatchSoundSettings(soundSettingsRequest.thingId)

    // Uses the same endpoint as fetchSettings; only the request's thingId is used.
    override suspend fun getWatchInfo(data: WatchInfoRequest) =
        syncUpApiClient.apiService.fetchKidsWatchData(data.thingId)

    override suspend fun deleteDevice(deviceId: String) =
        syncUpApiClient.apiService.deleteDevice(deviceId)

    override suspend fun updateSoundSettings(soundSettingsRequest: SoundSettingsRequest): NetworkResult<BaseResponse<SoundSettingsResponse>> {
        // The thing id goes as its own argument and the whole request goes alongside it.
        return  syncUpApiClient.apiService.updateKidsWatchSoundSettings(soundSettingsRequest.thingId, soundSettingsRequest)
    }

    // Takes a response type as input, but only its thingId is passed on.
    override suspend fun getLocationRefreshTime(data: LocationRefreshIntervalResponse) =
        syncUpApiClient.apiService.fetchKidsWatchRefreshInterval(data.thingId)

    override suspend fun updateLocationRefreshTime(data: LocationRefreshIntervalResponse): NetworkResult<BaseResponse<LocationRefreshIntervalResponse>> {

        // The whole object is sent, so its thing id travels inside it rather than as a separate
        // argument.
        return  syncUpApiClient.apiService.updateKidsWatchRefreshInterval(data)

    }
}
