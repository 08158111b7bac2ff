/*
 * Moves each task request onto the injected IO dispatcher, then hands it unchanged to the task
 * repository. Each suspend method maps to exactly one repository call: fetch by thing id, create
 * from a detail, update by task id, or delete by task id.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.data

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.SyncUpTaskDetail
import com.meldalio.tworld.feature.connectinterface.repository.ISyncUpTaskRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SyncUpTaskInteractor @Inject constructor(val syncUpTaskRepository: ISyncUpTaskRepository, val dispatchers: StandardDispatchers) {

    /**
     * The repository's NetworkResult is returned as is. withContext suspends the caller until the
     * IO work finishes, and the caller then resumes on its own dispatcher.
     */
    suspend fun fetchUserTasks(thingId: String) = withContext(dispatchers.ioDispatcher) {
        syncUpTaskRepository.fetchTaskDetail(thingId)
    }
    suspend fun createNewTask(detail: SyncUpTaskDetail) = withContext(dispatchers.ioDispatcher) {
        syncUpTaskRepository.createTask(detail)
    }
    suspend fun updateTask(taskId: String, detail: SyncUpTaskDetail) = withContext(dispatchers.ioDispatcher) {
        syncUpTaskRepository.updateTask(taskId, detail)
    }
    suspend fun deleteTask(taskId: String) = withContext(dispatchers.ioDispatcher) {
        syncUpTaskRepository.deleteTask(taskId)
    }
}
