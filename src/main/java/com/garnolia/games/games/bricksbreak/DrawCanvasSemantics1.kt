/*
 * Semantics block that exposes the ConstraintLayout Measurer as the node's designInfoProvider, so
 * design tooling can query layout information through it.
 */
package com.garnolia.games.games.bricksbreak

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class DrawCanvasSemantics1(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.designInfoProvider = measurer
    }
}
