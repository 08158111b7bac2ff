/*
 * Draws a support card inside a padded column: a description text, a gap, a full-width divider,
 * and a text button whose click sends the support-link event through onEvent. Spacing comes from
 * the supplied values, and both strings come from the language service. The class implements a
 * composable function type, so a caller can pass an instance wherever composable content is
 * expected and invoke it during composition.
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
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The constructor only stores the spacing values, the language service and the event callback;
 * nothing is read or sent until invoke runs.
 */
internal class MoreSupportCardSection(
    private val values: TWValues, private val languageService: LanguageService,
    private val onEvent: (MoreSupportScreenEvent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val padding = values.paddings
        // The outer column puts a large gap above the card and a small one below it, separating
        // the card from neighbouring content.
        Column(
            modifier = Modifier
                .padding(top = padding.xxLarge, bottom = padding.small)
        ) {
            TWCard(modifier = Modifier.fillMaxWidth()) {
                // The content is inset by xxLarge on both sides and small at the top, with no
                // bottom inset.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = padding.xxLarge,
                            end = padding.xxLarge,
                            top = padding.small
                        ),
                ) {
                    // The text is looked up again on every recomposition rather than stored in the
                    // class.
                    val string = languageService.getFormattedString(Strings.Kotlin.generic_pocketgeek_description_replace)
                    // The text colour is read from the current theme, so the description follows
                    // theme changes.
                    TWText(
                        text = string,
                        style = overlineTextStyle.copy(
                            color = LocalTWTheme.current.currentColours().textPrimary,
                        ),
                        modifier = Modifier.semanticModifier(
                            testTag = "hsi_support_section_description_6"
                        )
                    )
                    // A Spacer has no size of its own, so its height is medium margin above plus
                    // medium margin below, twice margins.medium.
                    Spacer(Modifier.padding(vertical = values.margins.medium))
                    TWDivider(
                        modifier = Modifier.fillMaxWidth()
                    )

                    val secondString =
                        languageService.getFormattedString(Strings.Kotlin.generic_pocketgeek_link_replace)
                    // wrapContentWidth keeps the button at its natural width instead of stretching
                    // it across the column.
                    TWTertiaryButtonNoIcon(
                        text = secondString,
                        modifier = Modifier
                            .wrapContentWidth()
                            .semanticModifier(
                                testTag = "hsi_support_link_6_section_6"
                            ),
                        onClick = {
                            onEvent(MoreSupportScreenEvent.OnPocketGeekSupportClick)
                        }
                    )

                }
            }
        }
    }
}
