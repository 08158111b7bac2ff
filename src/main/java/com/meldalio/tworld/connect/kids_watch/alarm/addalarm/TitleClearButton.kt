/*
 * Shows an icon button for clearing the alarm title, but only while the title holds non-blank
 * text. Tapping it runs ClearTitleAction, which sends an empty title through the event callback.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource

@Composable
internal fun TitleClearButton(
    state: SyncupAddAlarmScreenState,
    onEvent: (SyncupAddAlarmScreenEvent) -> Unit,
) {
    // A null, empty or whitespace-only title renders nothing, so no button appears.
    if (!state.alarm.title.isNullOrBlank()) {
        // Keyed on onEvent, so the action is rebuilt only when the callback changes, not on every
        // recomposition.
        val clearTitleAction = remember(onEvent) { ClearTitleAction(onEvent) }
        IconButton(
            onClick = clearTitleAction,
            content = {
                Icon(painter = painterResource(id= R.drawable.ic_times_24dp), contentDescription = "Clear Text")
            }
        )
    }
}
