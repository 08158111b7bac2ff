/*
 * Shows uiState.selectedStartDate as a short weekday-and-month label, reformatting it from
 * yyyy-MM-dd through DateTimeUtils before handing it to TWText.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils

internal class SelectedDateLabel(
    private val uiState: ScheduleSchoolUIState,
    private val colours: TWColours
) {

    @Composable
    fun RowScope.Content() {

        // EEE and MMM give the weekday and month as abbreviated words, and dd keeps two digits, so
        // the fifth day of a month shows as 05.
        val formattedDate = DateTimeUtils.convertDateTime(
            inputDateTime = uiState.selectedStartDate,
            inputFormat = "yyyy-MM-dd",
            outputFormat = "EEE, MMM dd",
        )
        TWText(
            text = formattedDate,
            style = getButtonTextStyle(),
            color = colours.text.primary
        )
    }
}
