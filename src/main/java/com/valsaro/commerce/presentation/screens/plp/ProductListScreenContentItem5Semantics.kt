/*
 * Supplies the semantics lambda for the legal text block as a reusable singleton.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object ProductListScreenContentItem5Semantics : Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * Semantics of the legal text block.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Marks the node as a heading for accessibility navigation.
        receiver.heading()
    }
}
