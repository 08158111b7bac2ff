/*
 * Renders the chosen duration as a translated label, splitting uiState.optionalEndTime, a count of
 * minutes, into whole hours and zero-padded minutes.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.twcore.locale.LanguageService

internal class DurationLabel(
    private val uiState: ScheduleSchoolUIState,
    private val languageService: LanguageService?,
    private val colours: TWColours
) {

    @Composable
    fun RowScope.Content() {

        // Example: optionalEndTime 95 gives hour 1 and minute 35, while 5 gives hour 0 and minute
        // 5, shown as 05 by the %02d format.
        val hour = uiState.optionalEndTime / 60
        val minute = uiState.optionalEndTime % 60

        // If languageService is null or the translation comes back null, the label becomes an
        // empty string rather than failing.
        TWText(
            text = languageService?.getTranslationWithArgs(
                R.string.student_pro_app_school_mode_learning_activity_schedule_activity_now_end_after_hour_and_minute_label,
                hour,
                String.format("%02d", minute)
            )?.toString().orEmpty(),
            style = getButtonTextStyle(),
            color = colours.text.primary
        )
    }
}
