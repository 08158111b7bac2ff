/*
 * Constraint block that pins start, end and bottom to the parent and leaves the top edge free.
 */
package com.garnolia.games.games.roulettegame

import androidx.constraintlayout.compose.ConstrainScope

internal val ManageSpinningTextVisibilityConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
}
