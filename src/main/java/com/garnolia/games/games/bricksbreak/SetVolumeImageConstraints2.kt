/*
 * A constraint block that pins a composable to the parent's top edge with a fixed top margin and
 * to the parent's end edge.
 */
package com.garnolia.games.games.bricksbreak

import androidx.constraintlayout.compose.ConstrainScope
import unnamed.Dimens

internal object SetVolumeImageConstraints2 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            val parent = this.parent
            top.linkTo(parent.top, margin = Dimens.volumeImageTopMargin)
            end.linkTo(parent.end)
        }
    }
}
