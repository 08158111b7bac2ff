/*
 * A semantics block that sets no properties, leaving the receiver as it was.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = Unit
}
