/*
 * Parameterless composable that only renders NoTradeInValueContent; it holds no fields and passes
 * no arguments.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.runtime.Composable

internal class NoTradeInValueContentLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NoTradeInValueContent()
    }
}
