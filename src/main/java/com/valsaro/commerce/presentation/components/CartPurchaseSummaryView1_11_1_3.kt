/*
 * Semantics lambda for the plain title branch. It has the same body as
 * CartPurchaseSummaryView1_11_1_1: the languageService prefix string followed by
 * state.protectionPlanText. Because of this, both title branches announce identical text.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.screens.cart.CartState

class CartPurchaseSummaryView1_11_1_3(
    private val languageService: LanguageService,
    private val state: CartState,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        val s = this.languageService.getFormattedString(2132025904) + this.state.protectionPlanText
        semantics.contentDescription = s
    }
}
