/*
 * Wraps a Material3 DisplayMode change in OnPickerModeChanged and forwards it to handleAction. It
 * keeps no state of its own.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.material3.DisplayMode

private class PickerModeChangeHandler(
    private val handleAction: (TaskEvents) -> Unit,
) : (DisplayMode) -> Unit {
    override fun invoke(displayMode: DisplayMode) = handleAction(
        TaskEvents.OnPickerModeChanged(
            displayMode
        )
    )
}
