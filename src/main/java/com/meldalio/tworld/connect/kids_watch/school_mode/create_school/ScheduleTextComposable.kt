/*
 * Shows the localised school_schedule_title_required string, resolved by languageService, in the
 * small text style and the theme text colour.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ScheduleTextComposable(
    private val languageService: LanguageService,
    private val colours: TWColours
) {
    @androidx.compose.runtime.Composable
    fun invoke() {

        // Uses the same string, colour and style as the text slot of TitleRequiredComposable, so
        // the two render the message the same way.
        TWText(
            text = languageService.getFormattedString(R.string.school_schedule_title_required),
            color = colours.text.color,
            style = getSmallTextStyle()
        )
    }
}
