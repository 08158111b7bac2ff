package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Identical body to the other semantics lambdas in this package.
 */
val AddressDropdownMenuNestedSemanticsTwo: SemanticsPropertyReceiver.() -> Unit = {
    SemanticsPropertiesKt.h(this)
}
