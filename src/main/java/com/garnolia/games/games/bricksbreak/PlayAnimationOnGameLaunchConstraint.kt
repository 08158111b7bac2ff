package com.garnolia.games.games.bricksbreak

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// Pins the launch content to the bottom of the parent and stretches it across the parent's width.
internal object PlayAnimationOnGameLaunchConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints spans the width exactly between the start and end links, so both
            // links must stay.
            width = Dimension.fillToConstraints
        }
    }
}
