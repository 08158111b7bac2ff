/*
 * Semantics block that only marks its node as a heading for screen readers; it sets no selected
 * state.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object SelectedSemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    public override fun invoke(receiver: SemanticsPropertyReceiver): Unit {
        receiver.heading()
    }
}
