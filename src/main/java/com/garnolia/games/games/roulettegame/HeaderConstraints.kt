/*
 * Places an element below a top guideline and between left and right vertical guidelines, with its
 * width stretched to that horizontal span.
 */
package com.garnolia.games.games.roulettegame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class HeaderConstraints(
    private val headerTopGuideLine: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val headerLeftGuideLine: ConstraintLayoutBaseScope.VerticalAnchor,
    private val headerRightGuideLine: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(headerTopGuideLine)
        constrainAs.start.linkTo(headerLeftGuideLine)
        constrainAs.end.linkTo(headerRightGuideLine)
        // Only width is filled; height is left unset and there is no bottom link, so the element
        // keeps its measured height.
        constrainAs.width = Dimension.fillToConstraints
    }
}
