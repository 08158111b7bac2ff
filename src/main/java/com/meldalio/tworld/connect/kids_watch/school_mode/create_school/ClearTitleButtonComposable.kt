/*
 * Draws a clear button for the school title field that, when tapped, sends an
 * OnSchoolTitleNameChanged event with an empty title through handleAction.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.utils.semanticModifier

internal class ClearTitleButtonComposable(
    private val uiState: ScheduleSchoolUIState,
    private val handleAction: (ScheduleSchoolEvents) -> Unit

) {
    @androidx.compose.runtime.Composable
    fun invoke() {
        // The button is only drawn while the name has non-whitespace content. A state whose name
        // is blank, including the empty string this click sends, draws nothing here, and the Icon
        // has no spoken label.
        if (uiState.schoolName.isNotBlank()) {
            IconButton(onClick =
            {
                handleAction.invoke(
                    ScheduleSchoolEvents.OnSchoolTitleNameChanged(
                        title = ""
                    )
                )
            },
                modifier = Modifier.semanticModifier(
                    testTag = "button_clearTitle"
                )
            ) {
                Icon(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = null
                )
            }
        }
    }
}
