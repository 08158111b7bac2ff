/*
 * Meets the task repository contract by forwarding each request to the remote sync-up API service
 * and returning its NetworkResult unchanged. Every method reads apiClient.apiService again and
 * casts it to SyncUpApiService, so no service reference is kept between calls. The cast throws
 * ClassCastException if the client exposes another type. No mapping, caching or retry happens
 * here.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.data

import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiService
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.SyncUpTaskDetail
import com.meldalio.tworld.feature.connectinterface.repository.ISyncUpTaskRepository
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

class SyncUpTaskRepository(val apiClient: SyncUpApiClient): ISyncUpTaskRepository {

    override suspend fun fetchTaskDetail(watchId: String): NetworkResult<BaseResponse<List<SyncUpTaskDetail>>> {
        // The watch id passed in becomes the id for fetchUserTasks. The result wraps the list of
        // task details for that watch.
        val apiService = apiClient.apiService as SyncUpApiService
        return apiService.fetchUserTasks(watchId)
    }

    override suspend fun deleteTask(taskId: String): NetworkResult<BaseResponse<Any>> {
        val apiService = apiClient.apiService as SyncUpApiService
        return apiService.deleteUserTask(taskId)
    }

    /**
     * The task id picks the task to change, and the detail is sent as its new content.
     */
    override suspend fun updateTask(
        taskId: String,
        detail: SyncUpTaskDetail
    ): NetworkResult<BaseResponse<Any>> {
        val apiService = apiClient.apiService as SyncUpApiService
        return apiService.updateUserTask(taskId, detail)
    }

    override suspend fun createTask(detail: SyncUpTaskDetail): NetworkResult<BaseResponse<Any>> {
        val apiService = apiClient.apiService as SyncUpApiService
        return apiService.createUserTask(detail)

    }
}
