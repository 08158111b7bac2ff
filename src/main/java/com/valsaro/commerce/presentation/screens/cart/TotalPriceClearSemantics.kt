/*
 * Semantics lambda that sets no properties, for places that require a semantics block but need
 * nothing added.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal val TotalPriceClearSemantics = (
    { _: SemanticsPropertyReceiver ->

    }
    )
