/*
 * Supplies two constraint sets for the wheel: the plain invoke centers it in the parent on all
 * four sides, and the operator overload builds a lambda that spans it between two vertical
 * guidelines just below a header box.
 */
package com.garnolia.games.games.roulettegame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal object WheelConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }

    /**
     * fillToConstraints stretches the width to the gap between the guidelines; only the top is
     * anchored, so the bottom edge stays free.
     */
    operator fun invoke(
        wheelLeftGuideLine: ConstraintLayoutBaseScope.VerticalAnchor,
        wheelRightGuideLine: ConstraintLayoutBaseScope.VerticalAnchor,
        headerBox: ConstrainedLayoutReference,
    ): (ConstrainScope) -> Unit = { constrainAs ->
        constrainAs.start.linkTo(wheelLeftGuideLine)
        constrainAs.end.linkTo(wheelRightGuideLine)
        constrainAs.top.linkTo(headerBox.bottom)
        constrainAs.width = Dimension.fillToConstraints
    }
}
