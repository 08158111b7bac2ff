/*
 * Draws one purchase-summary row with three parts: the caller's content on the left, an optional
 * monthly-recurring price column, and a due-today price column on the right. The monthly price is
 * combined with the contract text into a short suffix and a spoken description, and both go to the
 * DueMonthlyRecurring cell. The column weights depend on showDueMonthlyColumn so they always add
 * up to 1.
 */
package com.valsaro.commerce.presentation.components.reusable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics


import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.DueMonthlyRecurring
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.DueToday
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun TWPurchaseSummaryRow(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    modifierForContent: Modifier = Modifier.padding(start = TMOTheme.spacingScheme.extraSmall),
    dueMonthlyPrice: String? = null,
    isPurchaseSummaryScreen: Boolean = false,
    contractTerm: String = "",
    contractFrequency: String = "",
    amount: String,
    taxText: String? = null,
    dueMonthlyText: String,
    forText: String,
    listPrice: String = "",
    salePrice: String = "",
    showDueMonthlyColumn: Boolean = true,
) {
    // For example, a price of "$10.00" with forText "for", term "24" and frequency "months" gives
    // "for 24 months". A "$0.00", null or empty price gives an empty suffix.
    val forPayment = when {
        !dueMonthlyPrice.isNullOrEmpty() && dueMonthlyPrice == "$0.00" -> ""
        !dueMonthlyPrice.isNullOrEmpty() -> "$forText $contractTerm $contractFrequency"
        else -> ""
    }

    // Used as the monthly cell's whole spoken text. It is empty when there is no monthly price.
    val dueMonthlyContentDescription = when {
        !dueMonthlyPrice.isNullOrEmpty() -> "$dueMonthlyText $dueMonthlyPrice  $forPayment"
        else -> ""
    }

    // With the monthly column the weights are 0.5 + 0.25 + 0.25. Without it they are 0.77 + 0.23,
    // and the left column takes most of the freed width.
    val primaryColumnWeight = if (showDueMonthlyColumn) 0.5f else 0.77f
    val dueMonthlyColumnWeight = if (showDueMonthlyColumn) 0.25f else 0.0f
    val dueTodayColumnWeight = if (showDueMonthlyColumn) 0.25f else 0.23f

    // Merging descendants makes the row a single accessibility node.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = modifierForContent.weight(primaryColumnWeight),
            contentAlignment = Alignment.CenterStart
        ) {
            content()
        }
        if (showDueMonthlyColumn) {
            // This box still takes its width when there is no monthly price, which keeps the
            // due-today column in place.
            Box(
                modifier = Modifier
                    .weight(dueMonthlyColumnWeight),
                contentAlignment = Alignment.CenterEnd
            ) {
                if (!dueMonthlyPrice.isNullOrEmpty()) {
                    DueMonthlyRecurring(
                        modifier = Modifier
                            .padding(
                                start = TMOTheme.spacingScheme.small,
                                top = TMOTheme.spacingScheme.xxSmall,
                                bottom = TMOTheme.spacingScheme.extraSmall
                            )
                            .clearAndSetSemantics {
                                // Replaces the cell's child semantics with the combined
                                // description.
                                this@clearAndSetSemantics.contentDescription =
                                    dueMonthlyContentDescription
                            },
                        dueMonthlyPrice = dueMonthlyPrice,
                        contractFrequency = forPayment
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .weight(dueTodayColumnWeight),
            contentAlignment = Alignment.CenterEnd
        ) {
            // listPrice and salePrice are passed as the struck-through and discounted prices.
            DueToday(
                modifier = Modifier
                    .padding(),
                modifierTodayPrice = Modifier.padding(top = TMOTheme.spacingScheme.xxSmall),
                boxAlignment = Alignment.TopEnd,
                dueToday = amount,
                isHorizontalPaddingRequired = isPurchaseSummaryScreen,
                strikePrice = listPrice,
                discountedPrice = salePrice,
                dueTodayDre = taxText
            )
        }
    }
}
