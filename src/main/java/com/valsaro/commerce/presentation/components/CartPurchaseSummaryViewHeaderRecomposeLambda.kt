/*
 * Wraps a call to CartPurchaseSummaryViewHeader in a composable invoke, keeping the language
 * service and due-monthly column flag it passes on.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

private class CartPurchaseSummaryViewHeaderRecomposeLambda(
    private val languageService: LanguageService,
    private val showDueMonthlyColumn: Boolean
) {

    @Composable
    operator fun invoke() {
        CartPurchaseSummaryViewHeader(languageService, showDueMonthlyColumn)
    }

}
