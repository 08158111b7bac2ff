/*
 * Aligns an element's top with the header box's top and its end with the parent's end, leaving its
 * size unconstrained.
 */
package com.garnolia.games.games.roulettegame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HeaderBoxConstraints(private val headerBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(headerBox.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
