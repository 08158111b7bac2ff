package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object TradeInInfoViewLambda1_2_1_1 {
    /**
     * Sets a constant content description; nothing from the caller is captured.
     */
    public val `invoke`: (SemanticsPropertyReceiver) -> Unit = {
        it.contentDescription = ""
    }
}
