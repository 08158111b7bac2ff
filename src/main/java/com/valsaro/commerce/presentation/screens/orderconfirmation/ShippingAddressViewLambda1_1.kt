/*
 * Semantics lambda whose empty body sets no properties on its receiver.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ShippingAddressViewLambda1_1 {
    public val `invoke`: (SemanticsPropertyReceiver) -> Unit = {
    }
}
