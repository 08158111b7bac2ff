/*
 * Defines the task calls for a watch: fetching detail by watch id, creating, updating by task id
 * and deleting. Each returns an untyped Any? that callers must null-check and cast.
 */
package com.meldalio.tworld.feature.connectinterface.repository

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.SyncUpTaskDetail

interface ISyncUpTaskRepository {
    suspend fun fetchTaskDetail(watchId: String): Any?
    
    suspend fun createTask(taskDetail: SyncUpTaskDetail): Any?
    
    suspend fun updateTask(taskId: String,
        taskDetail: SyncUpTaskDetail): Any?
    
    suspend fun deleteTask(taskId: String): Any?
    
}
