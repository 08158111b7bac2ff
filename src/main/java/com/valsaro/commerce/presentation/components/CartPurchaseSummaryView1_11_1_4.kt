/*
 * Semantics lambda for the recurring cost row. It sets the content description to
 * state.protectionRecurringCost followed by a suffix string from languageService, which matches
 * the visible text built in CartPurchaseSummaryView1_11.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.screens.cart.CartState

class CartPurchaseSummaryView1_11_1_4(
    private val state: CartState,
    private val languageService: LanguageService,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        var protectionRecurringCost: String? = this.state.protectionRecurringCost
        // A null cost becomes empty, so only the suffix is announced, just as only the suffix is
        // displayed.
        if (protectionRecurringCost == null) protectionRecurringCost = ""
        val s = protectionRecurringCost + this.languageService.getFormattedString(2132025995)
        semantics.contentDescription = s
    }
}
