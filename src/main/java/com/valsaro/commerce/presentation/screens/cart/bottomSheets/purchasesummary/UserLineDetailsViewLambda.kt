/*
 * Wraps UserLineDetailsView in a composable function object that holds a modifier and two labels,
 * and passes them by name on each call.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class UserLineDetailsViewLambda(private val modifier: Modifier, private val headerLabel: String, private val subHeaderLabel: String):@Composable () -> Unit{
    @Composable
    override fun invoke() {
        UserLineDetailsView(modifier = modifier, headerLabel = headerLabel, subHeaderLabel = subHeaderLabel)
    }
}
