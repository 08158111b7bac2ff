/*
 * Builds the due-monthly row: it fills the placeholder into the due-monthly text, assembles a
 * content description from two looked-up strings and the placeholder, derives the trade-in credit
 * label, and hands all of it to CommercePromoAndTradeInCredit.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.screens.cart.CartState

private class CartPurchaseSummaryViewDueMonthlyContent(
    private val languageService: LanguageService?,
    private val placeholder: String,
    private val scope: ColumnScope,
    private val descriptionColumnWeight: Float,
    private val state: CartState,
    private val showDueMonthlyColumn: Boolean
) {

    @Composable
    operator fun invoke() {
        // Every "%@" token is replaced by placeholder, so a text "A %@" with placeholder "x"
        // becomes "A x".
        val dueMonthly = languageService
            .getFormattedString(2132026028)
            .replace("%@", placeholder)
        val dueMonthlyModifier = with(scope) { Modifier.weight(descriptionColumnWeight) }
        // Joins the two looked-up strings and placeholder with single spaces and keeps a trailing
        // space, so "E", ":" and "9" give "E : 9 ".
        val dueMonthlyContentDescription = buildString {
            append(languageService.getFormattedString(2132025904))
            append(" ")
            append(languageService.getFormattedString(2132025922))
            append(" ")
            append(placeholder)
            append(" ")
        }
        // A missing language service yields the text "null", as String.valueOf would.
        val cpoLabel = languageService?.getTranslationWithArgs(
            2132026021,
            arrayOf(
                state.tradeInMonthlyAmount ?: "",
                state.contractTermMonths ?: "",
            )
        ).toString()

        // semiColon uses the same id as the middle part of the description, so both show the same
        // text.
        CommercePromoAndTradeInCredit(
            dueMonthly = dueMonthly,
            modifier = dueMonthlyModifier,
            dueMonthlyContentDescription = dueMonthlyContentDescription,
            semiColon = languageService.getFormattedString(2132025922),
            cpoLabel = cpoLabel,
            showDueMonthlyPrice = showDueMonthlyColumn
        )
    }
}
