/*
 * Shows the localized alarm_error_days_no_selection message in small text, using the current
 * theme's error text colour. The text is always drawn when this composable is called, so the
 * caller decides when the error is visible.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
internal fun RepeatDaysErrorText(languageService: LanguageService) {
    // The fixed semantic identifier lets the label be located by that identifier whatever language
    // the text is in.
    TMText(
        text = languageService.getFormattedString(key = R.string.alarm_error_days_no_selection),
        modifier = Modifier.semanticModifier(identifier = "kids_watch_edit_alarm_label_repeat_days_error"),
        style = getSmallTextStyle(),
        color = LocalTWTheme.current.currentColours.text.error,
    )
}
