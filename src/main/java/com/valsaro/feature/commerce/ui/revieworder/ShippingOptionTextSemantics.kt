/*
 * Builds a semantics block that sets the content description to the given text, unchanged.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal fun ShippingOptionTextSemantics(
    text: String,
): SemanticsPropertyReceiver.() -> Unit =
    {
        contentDescription = text
    }
