/*
 * Semantics block with the same body as the progress bar one: it assigns the Measurer to
 * designInfoProvider.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal val ManageSpinningTextVisibilitySemantics: SemanticsPropertyReceiver.(Measurer) -> Unit = { measurer ->
    designInfoProvider = measurer
}
