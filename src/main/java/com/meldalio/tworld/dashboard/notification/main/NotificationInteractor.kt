/*
 * Wraps two repository fetches as suspend calls that switch to the io dispatcher from the injected
 * StandardDispatchers before calling the repository. Each result is returned as the repository
 * gives it, with nothing cached, combined or mapped. The class keeps no state besides its three
 * injected dependencies.
 */
package com.meldalio.tworld.dashboard.notification.main

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.KidList
import com.meldalio.tworld.feature.connectinterface.notifications.NotificationResponseData
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.feature.connectinterface.repository.IKidsWatchRepository
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NotificationInteractor @Inject constructor(
    private val iNotificationRepository: IConnectRepository,
    private val kidsWatchRepository: IKidsWatchRepository,
    private val coroutineDispatcher: StandardDispatchers
) {
    /**
     * withContext suspends the caller until the watch list fetch finishes, then resumes it on its
     * own dispatcher with the result.
     */
    suspend fun getAllKids(): NetworkResult<BaseResponse<KidList>> {
        return withContext(coroutineDispatcher.ioDispatcher) {
            kidsWatchRepository.fetchWatchList()
        }
    }

    /**
     * The sync-up notifications created since [startDateTime] (ISO-8601, UTC), fetched on the io
     * dispatcher like the kids above.
     */
    suspend fun getNotifications(startDateTime: String): NetworkResult<BaseResponse<NotificationResponseData>> {
        return withContext(coroutineDispatcher.ioDispatcher) {
            // startDateTime is passed on as given, with no parsing or validation here.
            iNotificationRepository.fetchDeviceStatus(startDateTime)
        }
    }
}
