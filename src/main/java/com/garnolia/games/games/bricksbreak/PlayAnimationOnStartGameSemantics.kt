package com.garnolia.games.games.bricksbreak

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

// Exposes the layout measurer to tooling through the semantics tree.
class PlayAnimationOnStartGameSemantics(private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Tooling reads constraint design info through this key, so it should be the same measurer
        // that lays out the content.
        receiver.designInfoProvider = measurer
    }
}
