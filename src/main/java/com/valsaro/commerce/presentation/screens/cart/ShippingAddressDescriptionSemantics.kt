/*
 * Marks the node it is applied to as an accessibility heading. ShippingAddressButtonContent
 * applies it to the header text.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ShippingAddressDescriptionSemantics : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.heading()
    }
}
