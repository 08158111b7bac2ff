package com.meldalio.tworld.hsi.more.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWTertiaryButtonNoIcon
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Stateless card section: it only lays out three label/button pairs and forwards every click to
 * onEvent, so the screen decides what a click does.
 */
internal class MoreSupportCardSection(
    private val values: TWValues,
    private val service: LanguageService,
    private val onEvent: (event: MoreSupportScreenEvent) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Outer column supplies the gap above the card (mediumLarge) and a smaller one below it
        // (small).
        Column(
            modifier = Modifier.padding(
                top = values.paddings.mediumLarge,
                bottom = values.paddings.small
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // fillMaxWidth makes the card span the outer column's width.
            TWCard(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Inner padding has no bottom value, so the last row sits at the card's lower edge
                // apart from the card's own insets.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = values.paddings.mediumLarge,
                            top = values.paddings.small,
                            end = values.paddings.mediumLarge
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Colour is read from LocalTWTheme.current on each composition, so the text
                    // follows the active theme. Each test tag below equals the key of the string
                    // it shows.
                    TWText(
                        text = service.getFormattedString(R.string.hsi_support_section_description_4),
                        textStyle = getOverlineTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
                        modifier = Modifier.semanticModifier(
                            tag = "hsi_support_section_description_4"
                        )
                    )

                    // A Spacer with only vertical padding has no content height, so the gap is
                    // medium on top plus medium below, twice values.margins.medium.
                    Spacer(modifier = Modifier.padding(vertical = values.margins.medium))

                    TWDivider(modifier = Modifier.fillMaxWidth())

                    // Rows 1 to 3 repeat one pattern: string keys with the same number, and a
                    // button that sends its own event.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) lets the button be measured at its content width first; the
                        // label takes only what is left, so a long label cannot push the button
                        // out of the row.
                        TWText(
                            modifier = Modifier
                                .weight(1f)
                                .semanticModifier(tag = "hsi_support_contact_label_1"),
                            text = service.getFormattedString(R.string.hsi_support_contact_label_1),
                            textStyle = getMediumTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary)
                        )

                        // Only the button is clickable; the label next to it has no handler.
                        TWTertiaryButtonNoIcon(
                            modifier = Modifier
                                .wrapContentWidth()
                                .semanticModifier(tag = "hsi_support_contact_value_1"),
                            title = service.getFormattedString(R.string.hsi_support_contact_value_1),
                            onTWButtonClick = {
                                onEvent(MoreSupportScreenEvent.OnContractHcsiSupportClick)
                            }
                        )
                    }

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        TWText(
                            modifier = Modifier
                                .weight(1f)
                                .semanticModifier(tag = "hsi_support_contact_label_2"),
                            text = service.getFormattedString(R.string.hsi_support_contact_label_2),
                            textStyle = getMediumTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary)
                        )

                        TWTertiaryButtonNoIcon(
                            modifier = Modifier
                                .wrapContentWidth()
                                .semanticModifier(tag = "hsi_support_contact_value_2"),
                            title = service.getFormattedString(R.string.hsi_support_contact_value_2),
                            onTWButtonClick = {
                                onEvent(MoreSupportScreenEvent.OnTeamHosterSupportClick)
                            }
                        )
                    }

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        TWText(
                            modifier = Modifier
                                .weight(1f)
                                .semanticModifier(tag = "hsi_support_contact_label_3"),
                            text = service.getFormattedString(R.string.hsi_support_contact_label_3),
                            textStyle = getMediumTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary)
                        )

                        TWTertiaryButtonNoIcon(
                            modifier = Modifier
                                .wrapContentWidth()
                                .semanticModifier(tag = "hsi_support_contact_value_3"),
                            title = service.getFormattedString(R.string.hsi_support_contact_value_3),
                            onTWButtonClick = {
                                onEvent(MoreSupportScreenEvent.OnTeamInternetSupportClick)
                            }
                        )
                    }
                }
            }
        }
    }
}
