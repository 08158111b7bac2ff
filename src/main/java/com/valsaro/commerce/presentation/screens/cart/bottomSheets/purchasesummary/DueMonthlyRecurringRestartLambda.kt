/*
 * Stores a modifier, a monthly price and a contract frequency, and when invoked in composition
 * renders DueMonthlyRecurring with those three values unchanged.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class DueMonthlyRecurringRestartLambda(
    private val modifier: Modifier,
    private val dueMonthlyPrice: String,
    private val contractFrequency: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DueMonthlyRecurring(
            modifier = modifier,
            dueMonthlyPrice = dueMonthlyPrice,
            contractFrequency = contractFrequency,
        )
    }
}
