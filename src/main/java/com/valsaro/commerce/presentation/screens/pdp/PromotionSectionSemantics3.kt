package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role

/**
 * Stateless, so a single object serves every call; the argument to u is always 0.
 */
internal object PromotionSectionSemantics3 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
    }
}
