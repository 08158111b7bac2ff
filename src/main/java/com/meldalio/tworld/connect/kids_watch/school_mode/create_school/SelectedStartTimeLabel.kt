/*
 * Shows uiState.selectedStartTime, stored in 24-hour HH:mm:ss form, as a 12-hour clock label with
 * an upper-case day-half marker.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils

internal class SelectedStartTimeLabel(
    private val uiState: ScheduleSchoolUIState,
    private val colours: TWColours
) {

    @Composable
    fun RowScope.Content() {
        // Example: 14:05:00 comes out as 02:05 followed by the afternoon marker, and uppercase()
        // forces that marker into capitals whatever case the formatter produces.
        val formattedTime = DateTimeUtils.convertDateTime(
            inputDateTime = uiState.selectedStartTime,
            inputFormat = "HH:mm:ss",
            outputFormat = "hh:mm aaa",
        ).uppercase()

        TWText(
            text = formattedTime,
            style = getButtonTextStyle(),
            color = colours.text.primary
        )
    }
}
