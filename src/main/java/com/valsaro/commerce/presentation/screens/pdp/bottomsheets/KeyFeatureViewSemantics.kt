/*
 * One shared, stateless object. Applying it to a semantics node marks that node as a heading.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object KeyFeatureViewSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
