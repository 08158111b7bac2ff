/*
 * A second no-op semantics lambda with the same empty body; applying it adds no semantics
 * properties.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal val TotalPriceClearSemanticsAlt = (
    { _: SemanticsPropertyReceiver ->

    }
    )
