/*
 * Shows a label with a link whose texts come from Android string resources through LocalContext
 * rather than a language service; clicking the link sets the trade-in balance sheet's open flag to
 * true.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext

private class CartPurchaseSummaryViewTradeInLabel(
    private val isWhatIsTradeInBalanceBottomSheetOpen: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        LabelWithLink(
            label = LocalContext.current.getString(2132025998),
            linkText = LocalContext.current.getString(2132025934),
            onLinkClick = {
                isWhatIsTradeInBalanceBottomSheetOpen.value = true
            }
        )
    }
}
