/*
 * Semantics lambda for the superscript title. It sets the content description to a prefix string
 * from languageService followed by state.protectionPlanText, so the plan name is announced as one
 * plain phrase rather than in its styled parts.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.screens.cart.CartState

class CartPurchaseSummaryView1_11_1_1(
    private val languageService: LanguageService,
    private val state: CartState,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        val s = this.languageService.getFormattedString(2132025904) + this.state.protectionPlanText
        semantics.contentDescription = s
    }
}
