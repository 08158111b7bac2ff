/*
 * Constrains the app decoration to start at the parent start, end at the label's start and share
 * the label's top edge.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ListItemWithAppDecoration1111(
    private val listItemParams: CommonListItemParams
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // Linking both start and end lets the element sit within the space left of the label
            // rather than only hugging the parent start.
            start.linkTo(parent.start, 0.dp)
            end.linkTo(listItemParams.labelRef.start, 0.dp)
            top.linkTo(listItemParams.labelRef.top, 0.dp)
        }
    }
}
