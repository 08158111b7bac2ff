/*
 * Passes each display mode it receives to the screen as a picker-mode-changed event.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * The opt-in is required because DisplayMode belongs to Material 3's experimental API.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class PickerModeAction(
    private val onEvent: (SyncupAddAlarmScreenEvent) -> Unit
) : (DisplayMode) -> Unit {
    override fun invoke(displayMode: DisplayMode) {
        onEvent(SyncupAddAlarmScreenEvent.OnPickerModeChanged(displayMode = displayMode))
    }
}
