/*
 * Wraps the kids-watch repository's create, delete and update silent-schedule calls, running each
 * inside withContext on the ioDispatcher from StandardDispatchers so the repository work runs off
 * the caller's dispatcher. The class holds no state of its own. Each method returns the repository
 * call's result unchanged, and any exception it throws reaches the caller.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.CreateSilentScheduleRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.SilentScheduleResponse
import com.meldalio.tworld.feature.connectinterface.repository.IKidsWatchRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ScheduleSchoolModeInteractor @Inject constructor(
    private val connectRepository: IKidsWatchRepository, private val coroutineDispatcher: StandardDispatchers
) {

    suspend fun createSilentSchedule(createUpdateSilentScheduleRequest: CreateSilentScheduleRequest) =
        withContext(coroutineDispatcher.ioDispatcher) {
            connectRepository.createSilentSchedule(createUpdateSilentScheduleRequest)
        }

    suspend fun deleteSilentSchedule(scheduleId: String) =
        withContext(coroutineDispatcher.ioDispatcher) {
            connectRepository.deleteSilentSchedule(scheduleId)
        }

    /**
     * Update pairs the schedule id with a full SilentScheduleResponse body, whereas create takes a
     * CreateSilentScheduleRequest and no id.
     */
    suspend fun updateSilentSchedule(scheduleId: String, silentSchedule: SilentScheduleResponse) =
        withContext(coroutineDispatcher.ioDispatcher) {
            connectRepository.updateSilentSchedule(scheduleId, silentSchedule)
        }

}
