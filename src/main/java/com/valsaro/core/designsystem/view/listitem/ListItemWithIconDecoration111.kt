/*
 * Constrains the decoration between the parent start and the label's start, top-aligned with the
 * label.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ListItemWithIconDecoration111(
    private val listItemParams: CommonListItemParams
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // The zero margins leave the decoration's spacing to whatever margin the label applies
            // from the decoration's end.
            start.linkTo(parent.start, 0.dp)
            end.linkTo(listItemParams.labelRef.start, 0.dp)
            top.linkTo(listItemParams.labelRef.top, 0.dp)
        }
    }
}
