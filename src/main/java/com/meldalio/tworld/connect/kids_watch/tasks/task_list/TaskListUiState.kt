/*
 * Immutable snapshot of the task list screen: a loading flag plus the current tasks.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.task_list

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.SyncUpTaskDetail

data class TaskListUiState(
    val isLoading : Boolean,
    val taskList : List<SyncUpTaskDetail>
)
