/*
 * Preview content for ScheduleTaskUI in two states, REPEAT and ONE_TIME, both with addSchedule set
 * and no-op actions; each Column lambda has a TWSurface wrapper that calls it, so the bare and
 * surfaced previews show the same state.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.ScheduleType
import com.meldalio.tworld.reusables.surface.TWSurface

/**
 * Preview content for [ScheduleTaskUI] with a repeating schedule on Monday and Friday.
 */
val weeklyRepeatPreviewLambda: @Composable () -> Unit = {
    Column {
        ScheduleTaskUI(
            uiState = TaskUIState(
                addSchedule = true,
                selectedScheduleType = ScheduleType.REPEAT,
            ).also {
                // The days are added after construction through also, since the constructor call
                // sets only addSchedule and the schedule type; this needs selectedWeekDaysList to
                // be mutable.
                it.selectedWeekDaysList.add("MONDAY")
                it.selectedWeekDaysList.add("FRIDAY")
            },
            handleAction = {},
        )
    }
}

val surfacedWeeklyRepeatLambda: @Composable () -> Unit = {
    TWSurface {
        weeklyRepeatPreviewLambda()
    }
}

val oneTimePreviewLambda: @Composable () -> Unit = {
    Column {
        ScheduleTaskUI(
            uiState = TaskUIState(
                addSchedule = true,
                selectedScheduleType = ScheduleType.ONE_TIME,
            ),
            handleAction = {},
        )
    }
}

val surfacedOneTimeLambda: @Composable () -> Unit = {
    TWSurface {
        oneTimePreviewLambda()
    }
}
