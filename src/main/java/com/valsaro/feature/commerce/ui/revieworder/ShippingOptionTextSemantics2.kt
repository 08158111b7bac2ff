/*
 * Builds a semantics block that sets the content description to the given text, the same as
 * ShippingOptionTextSemantics.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal fun ShippingOptionTextSemantics2(
    text: String,
): SemanticsPropertyReceiver.() -> Unit =
    {
        contentDescription = text
    }
