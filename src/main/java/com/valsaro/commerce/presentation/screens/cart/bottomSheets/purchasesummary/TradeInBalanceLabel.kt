/*
 * Shows the trade-in balance title as a label with a link; tapping the link opens the trade-in
 * balance sheet by setting the shared flag.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.valsaro.commerce.presentation.components.LabelWithLink

internal class TradeInBalanceLabel(
    private val isWhatIsTradeInBalanceBottomSheetOpen: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // These strings come from the composition's Android context, not from the language service
        // the neighbouring classes use.
        val context = LocalContext.current
        LabelWithLink(
            value = context.getString(TMobileResources.string.title_purchase_trade_in_balance),
            contentDescription = context.getString(TMobileResources.string.accessibility_label_trade_in_balance),
            onLinkClick = remember(isWhatIsTradeInBalanceBottomSheetOpen) {
                OpenTradeInBalanceSheet(isWhatIsTradeInBalanceBottomSheetOpen)
            }
        )
    }
}
