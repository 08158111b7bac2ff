/*
 * Supplies a semantics block as a singleton function object that applies SemanticsPropertiesKt.h
 * to every receiver it is given.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object AddressDropdownMenu1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        SemanticsPropertiesKt.h(receiver)
    }
}
