/*
 * Builds the outstanding-balance row by reading its label and link text from string resources
 * through the current Context, then passing them with the caller's amount and click handler to
 * LabelAmountRow.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@Composable
fun OutstandingBalanceRow(modifier: Modifier, balanceAmount: String, onLinkClick: () -> Unit) {
    val label = LocalContext.current.getString(R.string.device_balance_label)
    val linkText = LocalContext.current.getString(R.string.device_balance_link)
    LabelAmountRow(
        modifier = modifier,
        label = label,
        subLabel = null,
        linkText = linkText,
        amountText = balanceAmount,
        taxText = null,
        onLinkClick = onLinkClick
    )
}
