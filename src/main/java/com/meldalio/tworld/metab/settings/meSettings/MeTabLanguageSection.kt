/*
 * Draws the language preference row of the settings screen: a label, then a switch sitting between
 * an English and a Spanish label. The switch position comes from state.currentAppLocale. Flipping
 * the switch hands the new checked value to a LocaleChangeAction built from onEvent and the
 * activity. FlowRow lets the switch group wrap below the label when the width is too small for
 * both.
 */
package com.meldalio.tworld.metab.settings.meSettings

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MeTabLanguageSection(
    state: MeTabSettingState,
    onEvent: (MeTabSettingEvent) -> Unit,
    activity: Activity
) {

    // Paddings and the language service come from composition locals, so they follow the current
    // theme values and app language.
    val paddings = LocalTWValues.current.paddings
    val locale = LocalLanguageService.current


    // FlowRow puts the label and the switch group on one line when they fit and wraps the group
    // beneath the label otherwise; Center arrangement centres whatever sits on each line.
    FlowRow(
        Modifier
            .fillMaxWidth()
            .padding(paddings.medium), horizontalArrangement = Arrangement.Center
    ) {
        TWText(
            locale.getFormattedString(R.string.me_setting_language_preference),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = paddings.medium)
                .semanticModifier("me_setting_label_language"),
            style = getButtonTextStyle().copy(color = LocalTWTheme.current.currentColours.textColours.primary)
        )
        // The weighted spacer takes the width left on the label's line, pushing the switch group
        // to the end.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TWText(
                LocalLanguageService.current.getFormattedString(R.string.me_setting_language_en),
                modifier = Modifier
                    .semanticModifier("me_setting_label_english"),
                maxLines = 1,
                style = getLabelTextStyle()
                    .copy(color = LocalTWTheme.current.currentColours.textColours.primary)
            )
            // Checked means any locale other than "en": "es" turns the switch on and "en" leaves
            // it off. English therefore matches the unchecked left side and Spanish the checked
            // right side.
            TWSwitch(
                isChecked = state.currentAppLocale != "en",
                modifier = Modifier.padding(horizontal = paddings.small),
                isEnabled = true,
                onCheckedChange = LocaleChangeAction(
                    onEvent = onEvent,
                    activity = activity
                ),
                layoutId = "me_setting_switch_language"
            )

            TWText(
                LocalLanguageService.current.getFormattedString(R.string.me_setting_language_es),
                modifier = Modifier
                    .semanticModifier("me_setting_label_spanish"),
                color = LocalTWTheme.current.currentColours.textColours.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = getLabelTextStyle()
            )
        }
    }
}
