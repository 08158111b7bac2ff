/*
 * Third object with this body; each is separate, so editing one leaves the other two unchanged.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object TradeInInfoViewLambda1_2_1_3 {
    public val `invoke`: (SemanticsPropertyReceiver) -> Unit = {
        it.contentDescription = ""
    }
}
