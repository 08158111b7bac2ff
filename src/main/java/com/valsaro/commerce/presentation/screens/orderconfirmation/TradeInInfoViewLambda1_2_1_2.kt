/*
 * Same body as TradeInInfoViewLambda1_2_1_1: one shared lambda writing a fixed content description
 * wherever applied.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object TradeInInfoViewLambda1_2_1_2 {
    public val `invoke`: (SemanticsPropertyReceiver) -> Unit = {
        it.contentDescription = ""
    }
}
