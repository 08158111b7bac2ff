/*
 * Renders a shipping-method summary as one column with three parts: a header row that pairs the
 * header text with an update link, an optional estimated-ship-date row, and the shipping option
 * text. The update link is the only interactive element, and clicking it calls
 * onUpdateShippingMethod. Every other value is display text taken directly from the parameters.
 * Each text element sets its accessibility description to the text it shows.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Holds no state of its own, so the caller supplies every string and triggers recomposition when
 * they change.
 */
@Composable
internal fun CommerceShippingMethod(
    header: String,
    shippingOption: String,
    estimatedShipDateLabel: String,
    estimatedShipFromToDate: String,
    modifier: Modifier = Modifier,
    onUpdateShippingMethod: () -> Unit,
) {
    // Read once per composition, so both lookups of the link text below go through the same
    // language service.
    val languageService = LocalLanguageService.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header section with the update link
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            TWText(
                text = header,
                color = TMOTheme.getColorScheme().text.primary,
                style = TMOTheme.getTypeScheme().bodyMedium,
                modifier = Modifier.semantics {
                    contentDescription = header
                },
            )

            // Update shipping method link
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The link sits inside a full-width Column and is aligned to End, which places it
                // at the trailing edge of the header row, away from the header text.
                CommerceMarkdownText(
                    text = languageService.getFormattedString(2132026069),
                    modifier = Modifier
                        .align(Alignment.End)
                        .semantics {
                            // Marking the link as a button lets accessibility services announce it
                            // as an action rather than as plain text.
                            role = Role.Button
                            // Uses the .text of toAnnotatedString's result, not the raw formatted
                            // string that CommerceMarkdownText receives, so the spoken description
                            // and the rendered input can differ.
                            contentDescription =
                                toAnnotatedString(languageService.getFormattedString(2132026069), null).text
                        },
                    style = TMOTheme.getTypeScheme().bodySmall,
                    linkColor = TMOTheme.getColorScheme().textColors.link,
                    onLinkClicked = { onUpdateShippingMethod() },
                )
            }
        }

        // Estimated ship date section
        if (estimatedShipFromToDate.isNotEmpty()) {
            // The row appears only when the date range is non-empty. An empty range hides the
            // label as well, even when estimatedShipDateLabel has text.
            Row(
                modifier = Modifier.padding(top = TMOTheme.getSpacingScheme().medium),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The 2.dp top padding applies only to the bodyLarge label and shifts it down next
                // to the bodyMedium date that follows it in the same row.
                TWText(
                    text = estimatedShipDateLabel,
                    color = TMOTheme.getColorScheme().text.primary,
                    style = TMOTheme.getTypeScheme().bodyLarge,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .semantics {
                            contentDescription = estimatedShipDateLabel
                        },
                )
                TWText(
                    text = estimatedShipFromToDate,
                    color = TMOTheme.getColorScheme().text.primary,
                    style = TMOTheme.getTypeScheme().bodyMedium,
                    modifier = Modifier.semantics {
                        contentDescription = estimatedShipFromToDate
                    },
                )
            }
        }

        // Shipping option section
        TWText(
            text = shippingOption,
            color = TMOTheme.getColorScheme().text.primary,
            style = TMOTheme.getTypeScheme().bodyLarge,
            modifier = Modifier
                .padding(top = TMOTheme.getSpacingScheme().extraSmall)
                .semantics {
                    // Unlike the ship-date row, the shipping option is always drawn, so an empty
                    // shippingOption still takes up its top padding.
                    contentDescription = shippingOption
                }
        )
    }
}
