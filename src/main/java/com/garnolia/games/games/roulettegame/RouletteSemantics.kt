/*
 * Applies the same fixed semantics to every receiver it is given: u is called with 0, then q with
 * true.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.q
import androidx.compose.ui.semantics.u

internal object RouletteSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.u(0)
        semantics.q(true)
    }
}
