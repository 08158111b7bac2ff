package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@Composable
fun OutstandingBalanceRow(modifier: Modifier, balanceAmount: String, onLinkClick: () -> Unit) {
    val label = LocalContext.current.getString(R.string.device_balance_label)
    val linkText = LocalContext.current.getString(R.string.device_balance_link)
    // The two positional nulls bind to LabelAmountRow's third and sixth parameters, so reordering
    // that signature silently changes their meaning.
    LabelAmountRow(
        modifier = modifier,
        label = label,
        null,
        labelLinkText = linkText,
        amount = balanceAmount,
        null,
        onLinkClick = onLinkClick
    )
}
