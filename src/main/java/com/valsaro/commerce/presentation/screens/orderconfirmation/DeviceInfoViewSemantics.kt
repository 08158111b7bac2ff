/*
 * Singleton semantics block that leaves the receiver untouched, so any node using it gains no
 * accessibility properties.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

@Suppress("FunctionNaming")
internal object DeviceInfoViewSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Sets no semantics properties
    }
}
