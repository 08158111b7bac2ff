/*
 * Sets the accessibility content description to the shipping option value string supplied at
 * construction.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class ShippingOptionSelectedValueSemantics(
    private val value: String
) : (
    @JvmSuppressWildcards SemanticsPropertyReceiver
) -> @JvmSuppressWildcards Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Only the description is set here; no role or other semantics are added.
        semantics.contentDescription = value
    }
}
