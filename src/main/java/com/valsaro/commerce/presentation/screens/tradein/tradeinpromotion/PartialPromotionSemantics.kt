/*
 * Semantics block that marks the receiving node as a heading; its body matches
 * FullPromotionSemantics, but it is a separate object.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object PartialPromotionSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
