/*
 * A composable lambda object that draws the localized schedule hint string in the secondary text
 * colour and small text style.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

private class ScheduleHintLabel(
    private val languageService: LanguageService,
    private val colours: TWColours
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The string is fetched through LanguageService inside invoke rather than at construction,
        // so every recomposition reads it again.
        TWText(
            text = languageService.getFormattedString(
                R.string.kw_create_timeTab_hint_text
            ),
            color = colours.text.secondary,
            style = getSmallTextStyle()
        )
    }
}
