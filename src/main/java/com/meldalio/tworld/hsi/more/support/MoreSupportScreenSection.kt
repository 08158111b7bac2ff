/*
 * Renders a support section inside a card: a description text, a spacer, a full-width divider and
 * a tertiary button, stacked top to bottom. Both strings come from the LanguageService through
 * getFormattedString, spacing comes from TWValues, and the description color is read from the
 * current theme. A button click is sent to the owner as MoreSupportScreenEvent.OnSupportLinkClick
 * through the onEvent callback, and the section keeps no state of its own.
 */
package com.meldalio.tworld.hsi.more.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWTertiaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.TextStylesPortableBody
import com.meldalio.tworld.reusables.utils.semanticsTag
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The constructor supplies every input Content reads, so the caller owns spacing values, string
 * lookup and event handling.
 */
class MoreSupportScreenSection(
    private val values: TWValues,
    private val service: LanguageService,
    private val onEvent: (event: MoreSupportScreenEvent) -> Unit
) {

    /**
     * This takes no parameters, so it recomposes only when the composition locals it reads, such
     * as the theme, change or its caller recomposes.
     */
    @Composable
    fun Content(

    ) {
            // The outer column adds only top (large) and bottom (medium) padding, so the card
            // keeps the full available width.
            Column(
                modifier = Modifier
                    .padding(
                        top = values.paddings.large,
                        bottom = values.paddings.medium,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TWCard(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The inner column has no bottom padding, so the button sits against the
                    // card's lower edge.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = values.paddings.large,
                                top = values.paddings.medium,
                                end = values.paddings.large,
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                         ) {
                        TMText(
                            text = service.getFormattedString(2132019491),
                            style = TextStylesPortableBody
                                .copy(color = LocalThemeHolder.current.colors.textColors.primary),
                            modifier = Modifier
                                .semanticsTag(tag = "hsi_support_section_description_5"),
                        )
                        // The Spacer has no size, so its height is top plus bottom padding: with
                        // margins.medium = 8, that gives 16.
                        Spacer(
                            modifier = Modifier
                                .padding(vertical = values.margins.medium)
                        )
                        TWDivider(
                            modifier = Modifier
                                .fillMaxWidth(),
                        )
                        // remember(onEvent) keeps the same click lambda while onEvent is unchanged
                        // and makes a new one only when a different callback arrives.
                        TWTertiaryButton(
                            text = service.getFormattedString(2132019492),
                            modifier = Modifier
                                .wrapContentWidth()
                                .semanticsTag(tag = "hsi_support_link_1_section_5"),
                            onClick = remember(onEvent) {
                                { onEvent(MoreSupportScreenEvent.OnSupportLinkClick) }
                            }
                        )
                    }
                }
            }
        }
}
