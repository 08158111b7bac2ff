/*
 * Semantics lambda with an empty body, so it sets no properties.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ShippingMethodButtonLambda1 {
    public val `invoke`: (SemanticsPropertyReceiver) -> Unit = {
    }
}
