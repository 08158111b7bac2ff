/*
 * Lays out one row with a label at the left and the estimated tax amount at the right, pushed
 * apart and centred vertically. The row sets estimatedDescriptionText as the description for its
 * merged accessibility node, and the amount text sets its own description by joining dueTodayText
 * to the amount.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun CommerceEstimatedTaxAmountRow(
    estimatedTaxText: String,
    estimatedTax: String?,
    estimatedDescriptionText: String,
    dueTodayText: String,
    modifier: Modifier = Modifier,
) {
    // A null tax becomes an empty amount, so the row still renders; the amount description then
    // becomes dueTodayText followed by a trailing space.
    val estimatedTaxAmount = estimatedTax ?: ""
    val textColor = TMOTheme.colorScheme.text.primary
    val typeScheme = TMOTheme.typeScheme

    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .padding(top = TWValues.literals.topSpacing)
            .semantics(mergeDescendants = true) {
                contentDescription = estimatedDescriptionText
            },
    ) {
        TWText(
            text = estimatedTaxText,
            color = textColor,
            textStyle = typeScheme.label,
            modifier = Modifier.weight(1f),
        )
        TWText(
            text = estimatedTaxAmount,
            color = textColor,
            textStyle = typeScheme.bodyBold,
            modifier = Modifier.semantics(
                mergeDescendants = false
            ) {
                // For example, dueTodayText "Due today" with amount "4.20" gives "Due today 4.20".
                contentDescription = "$dueTodayText $estimatedTaxAmount"
            },
        )
    }
}
