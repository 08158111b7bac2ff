/*
 * A semantics block that marks its node as a heading, so accessibility services can navigate to
 * it.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

private object ProductAttributesHeadingSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
