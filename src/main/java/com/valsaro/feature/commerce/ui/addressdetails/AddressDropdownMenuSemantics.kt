package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Single call on the receiver; no other semantics property is set.
 */
val AddressDropdownMenuSemantics: SemanticsPropertyReceiver.() -> Unit = {
    SemanticsPropertiesKt.h(this)
}
