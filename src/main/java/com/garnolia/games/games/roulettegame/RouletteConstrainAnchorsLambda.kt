/*
 * A stateless constraint block that links the scope's anchors d, f and g to the parent's b, d and
 * e respectively; as an object, one instance serves every caller.
 */
package com.garnolia.games.games.roulettegame

import androidx.constraintlayout.compose.ConstrainScope

internal object RouletteConstrainAnchorsLambda : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val verticalAnchor = constrainScope.d
        val reference = constrainScope.parent
        verticalAnchor.linkTo(reference.b)
        constrainScope.f.linkTo(reference.d)
        constrainScope.g.linkTo(reference.e)
    }
}
