/*
 * Renders the end-time button text inside a Row slot. It reads optionalEndTime from the captured
 * TaskUIState on each composition and shows the localized label when no time is available.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

private class EndTimeLabel(
    private val uiState: TaskUIState,
    private val colours: TWColours,
    private val languageService: LanguageService
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // falls back to the label text while no end time is set
        val time = formatTime(uiState.optionalEndTime).ifBlank {
            // ifBlank also catches a whitespace-only result from formatTime, not only an empty
            // one. The localized string is looked up only in that case.
            languageService.getFormattedString(R.string.kw_create_timeTab_endTime_label)
        }

        // Uses the primary colour and button style, matching the start-time and date labels.
        TWText(
            text = time,
            color = colours.text.primary,
            style = getButtonTextStyle(),
        )
    }
}
