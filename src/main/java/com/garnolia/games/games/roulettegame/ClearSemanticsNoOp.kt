package com.garnolia.games.games.roulettegame

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Lambda holder for clearing semantics (no-op)
 */
object ClearSemanticsNoOp : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Adds no properties to the receiver.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
