/*
 * A constraint block that anchors a composable to the parent's bottom edge and centres it
 * horizontally by linking both start and end.
 */
package com.garnolia.games.games.bricksbreak

import androidx.constraintlayout.compose.ConstrainScope

internal object SetVolumeImageConstraints5 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            val parent = this.parent
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
