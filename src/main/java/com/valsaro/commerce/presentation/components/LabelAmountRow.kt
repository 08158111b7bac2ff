/*
 * Shows a row with a label and an optional sub-label stacked on the left and a CommerceRemoveLink
 * on the right, followed by a DueToday line with the amount and optional tax text. The caller's
 * modifier applies only to the outer column. The row and the DueToday line get different semantics
 * handling.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun LabelAmountRow(
    modifier: Modifier,
    label: String,
    subLabel: String? = null,
    linkText: String,
    amountText: String,
    taxText: String? = null,
    onLinkClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pushes the link to the far end of the full-width row. Merging descendants
        // makes the label, sub-label and link one accessibility node.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TWText(
                    text = label,
                    modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = label },
                    style = TMOTheme.typeScheme.label,
                    color = TMOTheme.colorScheme.text.primary,
                )

                // The sub-label is composed only when it is non-null, so a null leaves the label
                // alone in the column.
                subLabel?.let {
                    TWText(
                        text = it,
                        style = TMOTheme.typeScheme.caption,
                        color = TMOTheme.colorScheme.text.primary,
                        modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = it },
                    )
                }
            }

            CommerceRemoveLink(label = linkText, onClickLinkListener = onLinkClick)
        }

        // The empty clearAndSetSemantics block removes the amount and tax text from the
        // accessibility tree.
        DueToday(
            modifier = Modifier
                .padding(end = TMOTheme.spacingScheme.endPadding)
                .clearAndSetSemantics {},
            price = amountText,
            taxMessage = taxText,
        )
    }
}
