/*
 * A reusable semantics block that marks its node as a heading.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

object SemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Screen readers can then move between headings and land on this element.
        semantics.heading()
    }
}
