package com.garnolia.games.games.bricksbreak

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

// Exposes the layout measurer to tooling through the semantics tree.
class SetVolumeImageSemantics(private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Tooling reads constraint design info through this key; it should be the measurer that
        // lays out this content.
        receiver.designInfoProvider = measurer
    }
}
