/*
 * Forwards all four arguments unchanged to CartScreenContent and adds no layout or state of its
 * own. Any change in behaviour therefore belongs in CartScreenContent.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryState

@Composable
fun CartScreenContent16(
    onEvent: (CartEvent) -> Unit,
    state: CartState,
    purchaseSummaryState: PurchaseSummaryState,
    languageService: LanguageService
) {
    CartScreenContent(
        onEvent = onEvent,
        state = state,
        purchaseSummaryState = purchaseSummaryState,
        languageService = languageService
    )
}
