/*
 * Stores the due-today layout inputs and renders DueToday with them when invoked.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class DueTodayRestartLambda(
    private val modifier: Modifier,
    private val modifierChild: Modifier,
    private val alignment: Alignment,
    private val dueToday: String,
    private val isPurchaseSummaryScreen: Boolean,
    private val listPrice: String,
    private val salePrice: String,
    private val taxText: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Several values change name on the way: modifierChild becomes modifierTodayPrice,
        // alignment becomes boxAlignment, isPurchaseSummaryScreen sets
        // isHorizontalPaddingRequired, listPrice is the strikePrice, salePrice is the
        // discountedPrice, and taxText goes to dueTodayDre.
        DueToday(
            modifier = modifier,
            modifierTodayPrice = modifierChild,
            boxAlignment = alignment,
            dueToday = dueToday,
            isHorizontalPaddingRequired = isPurchaseSummaryScreen,
            strikePrice = listPrice,
            discountedPrice = salePrice,
            dueTodayDre = taxText,
        )
    }
}
