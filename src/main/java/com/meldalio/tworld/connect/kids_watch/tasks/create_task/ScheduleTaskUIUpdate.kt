/*
 * Adapts the ScheduleTaskUI extension on ColumnScope into a parameterless composable by capturing
 * the column scope, UI state and action callback when constructed.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

private class ScheduleTaskUIUpdate(
    private val scope: ColumnScope,
    private val uiState: TaskUIState,
    private val handleAction: (TaskEvents) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        scope.ScheduleTaskUI(uiState, handleAction)
    }
}
