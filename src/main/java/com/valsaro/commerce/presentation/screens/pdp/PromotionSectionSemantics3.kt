package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role

/**
 * Stateless, so a single object serves every call; the role is always Role.Button.
 */
internal object PromotionSectionSemantics3 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
    }
}
