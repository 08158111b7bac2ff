/*
 * Captures a title, an amount and a full-term action, and renders PartialPromotionValueContent
 * with them as a parameterless composable.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.runtime.Composable

internal class PartialPromotionValueContentLambda(
    private val title: String,
    private val quoteAmount: String,
    private val tradeInViewFullTerm: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // quoteAmount is passed as termsAndConditions, while title and the action keep their
        // names.
        PartialPromotionValueContent(
            title = title,
            termsAndConditions = quoteAmount,
            tradeInViewFullTerm = tradeInViewFullTerm,
        )
    }
}
