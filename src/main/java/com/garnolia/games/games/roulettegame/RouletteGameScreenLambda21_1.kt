/*
 * Constraint block that links an element's top and bottom to the wheel image's, which centres it
 * vertically on the wheel, and its end to the parent's end.
 */
package com.garnolia.games.games.roulettegame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RouletteGameScreenLambda21_1(private val wheelImage: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(wheelImage.top)
        constrainAs.bottom.linkTo(wheelImage.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
