/*
 * Draws a card with a support description, a divider and a tertiary link button that emits
 * OnGoToFAQClick through the caller's onEvent. Spacing comes from the passed TWValues and texts
 * are resolved through languageService, so the card keeps no state of its own.
 */
package com.meldalio.tworld.hsi.more.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWTertiaryButtonNoIcon
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
fun SupportCard(
    values: TWValues,
    languageService: LanguageService?,
    onEvent: (MoreSupportScreenEvent) -> Unit
) {
    val paddings = values.paddings
    // The outer column adds regular top and small bottom padding around the card, which separates
    // it from neighbouring sections.
    Column(modifier = Modifier.padding(top = paddings.regular, bottom = paddings.small)) {
        TWCard(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The inner content gets regular start and end padding and small top padding, but no
            // bottom padding.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = paddings.regular, top = paddings.small, end = paddings.regular)
            ) {
                // The overline style's colour is replaced with the theme's primary text colour.
                // The test tag lets UI tests find this text.
                TWText(
                    text = languageService.getFormattedString(R.string.hsi_support_screen_support_description),
                    style = getOverlineTextStyle().copy(
                        color = LocalTWTheme.current.currentColours().textColors.primary
                    ),
                    modifier = Modifier
                        .semanticModifier(testTag = "hsi_support_section_description_1")
                )
                // Vertical padding on an empty Spacer adds margins.medium twice, so 8.dp would
                // give 16.dp between the text and the divider.
                Spacer(modifier = Modifier.padding(vertical = values.margins.medium))
                TWDivider(modifier = Modifier.fillMaxWidth())
                // wrapContentWidth keeps the button at its own width inside the full-width column.
                TWTertiaryButtonNoIcon(
                    languageService.getFormattedString(R.string.hsi_support_screen_support_links_go_to_tm_faq),
                    modifier = Modifier
                        .wrapContentWidth()
                        .semanticModifier(testTag = "hsi_support_link_1_section_1"),
                    onClick = { onEvent(MoreSupportScreenEvent.OnGoToFAQClick) }
                )
            }
        }
    }
}
