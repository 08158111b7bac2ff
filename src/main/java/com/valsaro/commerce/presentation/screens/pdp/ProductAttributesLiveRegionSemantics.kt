/*
 * A semantics block that makes its node a polite live region, so accessibility services announce
 * its changes without interrupting current speech.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion

private object ProductAttributesLiveRegionSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.liveRegion = LiveRegionMode.Polite
    }
}
