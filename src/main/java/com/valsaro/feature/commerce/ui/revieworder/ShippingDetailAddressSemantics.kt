/*
 * Builds a semantics block that sets the content description to the complete shipping address
 * string passed in, unchanged.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal fun ShippingDetailAddressSemantics(
    completeShippingAddress: String,
): SemanticsPropertyReceiver.() -> Unit =
    {
        contentDescription = completeShippingAddress
    }
