package com.garnolia.games.games.roulettegame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/**
 * Places the wheel below headerBox and fills the width between the guidelines. With no bottom
 * link, its height comes from content.
 */
internal class WheelConstraints(
    private val wheelLeftGuideLine: ConstraintLayoutBaseScope.VerticalAnchor,
    private val wheelRightGuideLine: ConstraintLayoutBaseScope.VerticalAnchor,
    private val headerBox: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(wheelLeftGuideLine)
        constrainAs.end.linkTo(wheelRightGuideLine)
        constrainAs.top.linkTo(headerBox.bottom)
        constrainAs.width = Dimension.fillToConstraints
    }
}
