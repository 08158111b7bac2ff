/*
 * Two overloads of CommerceAmountRow draw a purchase amount line. The first builds its own row. It
 * stretches the subtotal text across the free width, puts the amount in bold at the far end, and
 * gives the whole row one accessibility description. The second puts a description text inside
 * TWPurchaseSummaryRow and passes it the due-monthly and due-today prices. Both take colours from
 * LocalTWTheme and spacing from TWValues.literals.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.commerce.presentation.components.reusable.TWPurchaseSummaryRow
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The caller's modifier goes only on the outer Row, and each child builds its own modifier from
 * Modifier.
 */
@Composable
fun CommerceAmountRow(
    modifier: Modifier = Modifier,
    amount: String,
    subtotal: String,
    descriptionText: String,
    dueTodayText: String,
    style: TextStyle = TMOTheme.typeScheme.label
) {
    val colours = LocalTWTheme.current.currentColours()
    val literals = TWValues.literals
    val textColor = colours.text.primary

    // With mergeDescendants = true, the children's semantics are folded into this node, so a
    // screen reader treats the row as one element announced with descriptionText.
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {
            contentDescription = descriptionText
        },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) lets the subtotal take all the width the amount does not use, so together
        // with SpaceBetween the amount sits at the trailing edge.
        TWText(
            text = subtotal,
            modifier = Modifier
                .padding(top = literals.top, bottom = literals.bottom)
                .weight(1f),
            style = style,
            color = textColor
        )

        TWText(
            text = amount,
            modifier = Modifier
                .padding(top = literals.top, bottom = literals.bottom)
                .semantics(mergeDescendants = false) {
                    // Puts the label before the amount, so "Due today" and "10.00" become "Due
                    // today 10.00".
                    contentDescription = "$dueTodayText $amount"
                },
            style = TMOTheme.typeScheme.bodyBold,
            color = textColor
        )
    }
}

/**
 * Composes a TWPurchaseSummaryRow with predefined configuration.
 */
@Composable
fun CommerceAmountRow(
    description: String,
    descriptionLabelContentDescription: String,
    dueMonthly: String,
    dueToday: String,
    dueMonthlyText: String,
    style: TextStyle = TMOTheme.typeScheme.label,
    showDueMonthlyColumn: Boolean = false
) {
    val literals = TWValues.literals
    // The content lambda reads the theme colours itself, at the point where TWPurchaseSummaryRow
    // composes it.
    TWPurchaseSummaryRow(
        content = {
            val colours = LocalTWTheme.current.currentColours()
            val textColor = colours.text.primary
            TWText(
                text = description,
                modifier = Modifier
                    .padding(bottom = literals.bottom)
                    .semantics(mergeDescendants = false) {
                        // Puts the label before the description, the same way the first overload
                        // labels the amount.
                        contentDescription = "$descriptionLabelContentDescription $description"
                    },
                style = style,
                color = textColor
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = literals.horizontal),
        modifierForContent = Modifier
            .padding(start = literals.horizontal, top = literals.gap),
        dueMonthlyPrice = dueMonthly,
        amount = dueToday,
        dueMonthlyText = dueMonthlyText,
        forText = "",
        showDueMonthlyColumn = showDueMonthlyColumn
    )
}
