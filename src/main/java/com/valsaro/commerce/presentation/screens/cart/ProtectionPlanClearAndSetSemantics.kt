/*
 * Semantics block whose invoke is empty, so the receiver gains no properties from it.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ProtectionPlanClearAndSetSemantics :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
