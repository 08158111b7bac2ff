package com.meldalio.tworld.connect.kids_watch.setting.data

import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationRefreshIntervalResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.SoundSettingsRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.WatchInfoRequest
import com.meldalio.tworld.feature.connectinterface.repository.IKidsSettingRepository
import javax.inject.Singleton

/**
 * Each method forwards to the API service and returns its result untyped as Any?. Nothing is
 * caught here, so call failures reach the caller.
 */
@Singleton
class KidsSettingRepository(private val syncUpApiClient: SyncUpApiClient) :IKidsSettingRepository
{
    override suspend fun fetchKidsWatchInfo(thingId: String): Any? {

        return syncUpApiClient.apiService.fetchKidsWatchInfo(thingId)

    }

    override suspend fun updateSoundSettings(soundSettingsRequest: SoundSettingsRequest): Any? {
        return syncUpApiClient.apiService.fetchKidsWatchSoundSettings(soundSettingsRequest.thingId)
    }

    override suspend fun updateWatchInfo(data: WatchInfoRequest): Any? {
        return syncUpApiClient.apiService.fetchKidsWatchData(data.thingId)
    }

    override suspend fun saveSoundSettings(soundSettingsRequest: SoundSettingsRequest): Any? {
        // Sends thingId on its own and also inside the full request object.
        return  syncUpApiClient.apiService.updateKidsWatchSoundSettings(soundSettingsRequest.thingId, soundSettingsRequest)
    }

    override suspend fun updateLocationInterval(data: LocationRefreshIntervalResponse): Any? {

        return  syncUpApiClient.apiService.fetchKidsWatchRefreshInterval(data.thingId)

    }

    override suspend fun saveLocationInterval(data: LocationRefreshIntervalResponse): Any? {

        // Unlike the other calls, this passes the whole object with no separate thingId.
        return  syncUpApiClient.apiService.updateKidsWatchRefreshInterval(data)

    }
}
