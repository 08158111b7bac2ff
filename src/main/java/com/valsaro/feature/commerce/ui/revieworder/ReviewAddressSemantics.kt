/*
 * Builds a Compose semantics block that sets the content description to the given E911 address
 * string, unchanged.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal fun ReviewAddressSemantics(
    completeAddressE911: String,
): SemanticsPropertyReceiver.() -> Unit =
    {
        contentDescription = completeAddressE911
    }
