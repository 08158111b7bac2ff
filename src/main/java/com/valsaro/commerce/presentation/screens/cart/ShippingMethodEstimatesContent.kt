/*
 * Renders the shipping estimate block as a top-aligned, start-aligned column: a heading, an
 * optional row pairing the ship-date label with the date range, and the shipping option text. The
 * heading is hidden from accessibility services, and the date row appears only when a date range
 * is present. All strings are fixed at construction, so changed text needs a new instance.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.commerce.presentation.components.CommerceMarkdownText
import com.valsaro.core.designsystem.theme.TMOTheme

internal class ShippingMethodEstimatesContent(
    private val header: String,
    private val estimatedShipFromToDate: String,
    private val shippingOption: String,
    private val estimatedShipDateLabel: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A bare Modifier is the shared base for the column and for the header and option texts;
        // each chain starts fresh from it, so padding added to one text does not carry over to
        // another.
        val modifier = Modifier
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // header
            TWText(
                modifier = modifier.semantics(
                    properties = HideFromAccessibility,
                ),
                text = header,
                style = TMOTheme.typeScheme.heading,
                color = TMOTheme.colorScheme.text.primary,
            )
            // estimateShipDateInfo
            if (estimatedShipFromToDate.isNotEmpty()) {
                // Reached only for a non-empty date range, so an empty range drops the label as
                // well and the label is never shown alone.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Removes the literal placeholder **%@** before rendering the label as
                    // markdown; for example, "Ships by **%@**" becomes "Ships by ", and the date
                    // is drawn separately right after it.
                    CommerceMarkdownText(
                        text = estimatedShipDateLabel.replace(
                            oldValue = "**%@**",
                            newValue = "",
                        ),
                        modifier = Modifier.padding(
                            top = TMOTheme.spacingScheme.small,
                        ),
                        style = TMOTheme.typeScheme.body,
                    )
                    // Emphasized text supplies the date that the removed placeholder stood for,
                    // placed beside the label in the same row.
                    TWText(
                        text = estimatedShipFromToDate,
                        style = TMOTheme.typeScheme.bodyEmphasized,
                        modifier = Modifier.padding(
                            top = TMOTheme.spacingScheme.small,
                        ),
                        color = TMOTheme.colorScheme.text.primary,
                    )
                }
            }
            // shipping option
            TWText(
                modifier = modifier.padding(
                    top = TMOTheme.spacingScheme.small,
                ),
                text = shippingOption,
                style = TMOTheme.typeScheme.body,
                color = TMOTheme.colorScheme.text.primary,
            )
        }
    }
}
