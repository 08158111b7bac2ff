/*
 * Pins the element to the parent's end edge and centers it vertically by linking both its top and
 * bottom to the parent.
 */
package com.garnolia.games.games.roulettegame

import androidx.constraintlayout.compose.ConstrainScope

internal object PinConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
