package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility

/**
 * The header text also appears in ShippingMethodEstimatesSemantics. Hiding the visible copy keeps
 * it from being read twice.
 */
internal object HideFromAccessibility : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.hideFromAccessibility()
    }
}
