/*
 * Semantics block, held as an object, that sets a node's accessibility content description to the
 * landing state's moreOption text.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class LandingStateSemantics(private val landingState: State<LandingState>) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // State.value is read on each call, so the text is current when the block runs.
        semantics.contentDescription = landingState.value.moreOption
    }
}
