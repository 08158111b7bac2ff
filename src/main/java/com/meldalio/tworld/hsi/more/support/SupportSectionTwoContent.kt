/*
 * Draws the body of the second support card: a localized description, a vertical gap, a divider
 * and then two stacked text buttons. Each button gets its own test tag and its own remembered
 * action object, which forwards a click to onEvent. Text comes from the language service, and
 * colour and spacing come from the theme and the passed values, in the same layout as the third
 * section.
 */
package com.meldalio.tworld.hsi.more.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWTertiaryButtonNoIcon
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
fun SupportSectionTwoContent(
    values: TWValues,
    languageService: LanguageService?,
    onEvent: (MoreSupportScreenEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = values.paddings.xLarge, top = values.paddings.small, end = values.paddings.xLarge)
    ) {
        TWText(
            text = languageService.getFormattedString(R.string.hsi_more_support_screen_text_section_two),
            modifier = Modifier.semanticModifier(testTag = "hsi_support_section_description_2"),
            style = getOverlineTextStyle().copy(color = LocalTWTheme.current.currentColours.textColours.primary)
        )
        // Padding on an empty Spacer counts on both sides, so the gap equals twice margins.medium.
        Spacer(modifier = Modifier.padding(vertical = values.margins.medium))
        TWDivider(modifier = Modifier.fillMaxWidth())
        TWTertiaryButtonNoIcon(
            text = languageService.getFormattedString(R.string.more_hsi_support_link_1),
            modifier = Modifier
                .wrapContentWidth()
                .semanticModifier(testTag = "hsi_support_link_1_section_2"),
            onClick = remember(key1 = onEvent) { LoginMyTMobileClickAction(onEvent) }
        )
        // Follows the first button directly, with no spacer between them.
        TWTertiaryButtonNoIcon(
            text = languageService.getFormattedString(R.string.more_hsi_support_link_2),
            modifier = Modifier
                .wrapContentWidth()
                .semanticModifier(testTag = "hsi_support_link_2_section_2"),
            onClick = remember(key1 = onEvent) { CreateTMobileClickAction(onEvent) }
        )
    }
}
