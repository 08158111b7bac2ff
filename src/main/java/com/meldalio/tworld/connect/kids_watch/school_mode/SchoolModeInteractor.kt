/*
 * Wraps the repository's silent schedule calls for school mode. Each call runs on the I/O
 * dispatcher, so callers may start it from the main thread. The repository's NetworkResult comes
 * back unchanged, with no mapping or caching.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.SilentScheduleResponse
import com.meldalio.tworld.feature.connectinterface.repository.IKidsWatchRepository
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

/**
 * Hilt shares one instance; the class keeps no state beyond its injected collaborators.
 */
@Singleton
class SchoolModeInteractor @Inject constructor(
    private val connectRepository: IKidsWatchRepository,
    private val coroutineDispatcher: StandardDispatchers
) {
    /**
     * Fetches the schedules for the given watch id and returns success or failure exactly as the
     * repository reports it.
     */
    suspend fun getSilentScheduleList(thingId: String): NetworkResult<BaseResponse<List<SilentScheduleResponse>>> {
        return withContext(coroutineDispatcher.ioDispatcher) {
            connectRepository.fetchWatchSchedule(thingId)
        }
    }

    /**
     * scheduleId picks the schedule to change, and silentScheduleResponse carries its new values.
     */
    suspend fun updateSilentSchedule(
        scheduleId: String,
        silentScheduleResponse: SilentScheduleResponse
    ): NetworkResult<BaseResponse<SilentScheduleResponse>> {
        return withContext(coroutineDispatcher.ioDispatcher) {
            connectRepository.updateSilentSchedule(scheduleId, silentScheduleResponse)
        }
    }
}
