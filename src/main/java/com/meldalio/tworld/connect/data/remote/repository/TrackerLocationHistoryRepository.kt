/*
 * Runs a tracker's paged location-history fetch on the IO dispatcher by delegating to
 * ITrackerRepository.fetchTrackerHistory and returning its result unchanged. A null pageIndex or
 * pageSize is passed through as given, and the delegate decides what it means.
 */
package com.meldalio.tworld.connect.data.remote.repository

import javax.inject.Inject
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.repository.ITrackerRepository
import kotlinx.coroutines.withContext

class TrackerLocationHistoryRepository @Inject constructor(
    private val trackerRepository: ITrackerRepository,
    private val coroutineDispatcher: StandardDispatchers
)
{
    suspend fun getTrackerLocationHistoryData( deviceId: String,
                                               startDateTime: String,
                                               pageIndex:Int?,
                                               pageSize: Int?) = withContext(coroutineDispatcher.ioDispatcher) {
        trackerRepository.fetchTrackerHistory(deviceId,startDateTime,pageIndex,pageSize)
    }
}
