package com.garnolia.games.games.roulettegame

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Semantics block that attaches the measurer as design info provider of the white box layout
 */
class WhiteBoxSemanticsContent(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Exposes the layout's measurer through semantics so tooling can read its constraint design
     * info.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
