/*
 * Implements the alarm repository interface by forwarding each fetch, create, delete and update
 * call straight to the API service held by the injected client, with no caching or mapping in
 * between.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.data

import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.alarm.KidsWatchAlarm
import com.meldalio.tworld.feature.connectinterface.repository.IAlarmsListRepository
import javax.inject.Singleton

@Singleton
class AlarmsListRepository(
    private val apiClient: SyncUpApiClient
) : IAlarmsListRepository {
    /**
     * Each call suspends in the caller's coroutine, and any exception the service throws reaches
     * the caller unchanged, since nothing here catches it.
     */
    override suspend fun fetchAlarms(subscriptionId: String) =
        apiClient.apiService.fetchAlarms(subscriptionId)

    override suspend fun createAlarm(alarm: KidsWatchAlarm) =
        apiClient.apiService.createAlarm(alarm)

    override suspend fun deleteAlarm(alarmId: String) =
        apiClient.apiService.deleteAlarm(alarmId)

    override suspend fun updateAlarm(
        alarmId: String,
        alarm: KidsWatchAlarm
    ) = apiClient.apiService.updateAlarm(alarmId, alarm)
}
