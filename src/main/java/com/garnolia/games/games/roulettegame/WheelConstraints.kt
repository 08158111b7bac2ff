package com.garnolia.games.games.roulettegame

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Centres the wheel in the parent on both axes by linking all four sides.
 */
internal object WheelConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
