/*
 * A constraint block that places a composable directly above the reference it is given and centres
 * it horizontally between the parent's start and end.
 */
package com.garnolia.games.games.bricksbreak

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SetVolumeImageConstraints3(private val textViewDisclaimer: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Because the bottom is tied to the other reference's top, this element moves with
            // that reference.
            this.bottom.linkTo(textViewDisclaimer.top)
            val parent = this.parent
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            e(Dimension.a())
        }
    }
}
