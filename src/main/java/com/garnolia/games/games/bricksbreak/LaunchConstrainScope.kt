/*
 * Constraint block for the intro animation in LaunchLayoutContent. Each of its three linkTo calls
 * ties a member of this scope to a member of parent.
 */
package com.garnolia.games.games.bricksbreak

import androidx.constraintlayout.compose.ConstrainScope

internal object LaunchConstrainScope : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.e.linkTo(constrainScope.parent.c)
        constrainScope.d.linkTo(constrainScope.parent.b)
        constrainScope.f.linkTo(constrainScope.parent.d)
    }
}
