/*
 * Sets the accessibility content description to the full shipping address passed in at
 * construction.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class ShippingDetailAddressSemantics(
    private val completeShippingAddress: String
) : (
    @JvmSuppressWildcards SemanticsPropertyReceiver
) -> @JvmSuppressWildcards Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The address is set unchanged, with no formatting or localisation.
        semantics.contentDescription = completeShippingAddress
    }
}
