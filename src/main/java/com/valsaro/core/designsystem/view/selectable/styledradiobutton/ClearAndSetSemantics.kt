/*
 * Semantics block that sets no properties, so invoking it leaves the receiver exactly as it was.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ClearAndSetSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // No-op
    }
}
