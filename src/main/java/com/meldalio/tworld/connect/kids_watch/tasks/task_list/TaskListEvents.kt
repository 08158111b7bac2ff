/*
 * Closed set of task list screen actions: create a task, fetch tasks, select a task, or toggle its
 * pause state.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.task_list

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.SyncUpTaskDetail

sealed class TaskListEvents {
    object CreateNewTask : TaskListEvents()
    object FetchUserTasks : TaskListEvents()
    data class OnTaskSelected(val taskItem: SyncUpTaskDetail) :TaskListEvents()
    /**
     * Holds the new toggle value and the task's list index.
     */
    data class OnPauseTaskToggleChanged(val taskItem: SyncUpTaskDetail, val checked : Boolean, val index : Int ) : TaskListEvents()
}
