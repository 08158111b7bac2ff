/*
 * A semantics block that leaves the receiving node unchanged.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Holds no state, so one instance serves all callers.
 */
internal object PromoCodeEmptySemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}
