/*
 * Keeps a ColumnScope together with the screen state, edit flag and event callback, so that the
 * CommonScheduleSchoolUI scope extension can be run from a plain invoke() call.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.foundation.layout.ColumnScope

internal class CommonScheduleSchoolUIRecompose(
    private val scope: ColumnScope,
    private val uiState: ScheduleSchoolUIState,
    private val isEditMode: Boolean,
    private val handleAction: (ScheduleSchoolEvents) -> Unit
) {
    @androidx.compose.runtime.Composable
    fun invoke() {
        scope.CommonScheduleSchoolUI(uiState, isEditMode, handleAction)


    }
}
