/*
 * Draws the body of the third support card as a column: a localized description, a vertical gap, a
 * full-width divider and one text button. Strings come from the language service, and spacing and
 * colours come from the passed values and the current theme. Tapping the button calls onEvent
 * through a remembered VisitCommunityClickAction.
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
fun SupportSectionThreeContent(
    values: TWValues,
    languageService: LanguageService?,
    onEvent: (MoreSupportScreenEvent) -> Unit
) {
    // Only start, top and end are padded here, so the text and divider keep clear of the card's
    // side edges while the button ends the column with no extra bottom inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = values.paddings.xLarge, top = values.paddings.small, end = values.paddings.xLarge)
    ) {
        TWText(
            text = languageService.getFormattedString(R.string.hsi_more_support_screen_text_section_three),
            modifier = Modifier.semanticModifier(testTag = "hsi_support_section_description_3"),
            style = getOverlineTextStyle().copy(color = LocalTWTheme.current.currentColours.textColours.primary)
        )
        // Vertical padding on an empty Spacer is added both above and below it, so the gap is
        // twice margins.medium, for example 16.dp when medium is 8.dp.
        Spacer(modifier = Modifier.padding(vertical = values.margins.medium))
        TWDivider(modifier = Modifier.fillMaxWidth())
        TWTertiaryButtonNoIcon(
            text = languageService.getFormattedString(R.string.more_hsi_support_visit_community),
            modifier = Modifier
                .wrapContentWidth()
                .semanticModifier(testTag = "hsi_support_link_1_section_3"),
            onClick = remember(key1 = onEvent) { VisitCommunityClickAction(onEvent) }
        )
    }
}
