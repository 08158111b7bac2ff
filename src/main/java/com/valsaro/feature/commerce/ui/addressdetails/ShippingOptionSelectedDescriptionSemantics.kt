/*
 * Sets the accessibility content description to the shipping option description given at
 * construction.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class ShippingOptionSelectedDescriptionSemantics(
    private val description: String
) : (
    @JvmSuppressWildcards SemanticsPropertyReceiver
) -> @JvmSuppressWildcards Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The text is applied as given, without resource lookup or formatting.
        semantics.contentDescription = description
    }
}
