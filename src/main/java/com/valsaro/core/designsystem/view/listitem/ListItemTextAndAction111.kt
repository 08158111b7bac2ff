/*
 * Constrains a text element to the parent top, spanning horizontally from the optional decoration
 * (or the parent start) up to textEndBarrier.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

internal class ListItemTextAndAction111(
    private val listItemParams: CommonListItemParams,
    private val textEndBarrier: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            val decorationRef = listItemParams.decorationRef
            // With a decoration reference, the text starts 16dp after the decoration's end edge;
            // without one, it sits flush with the parent start.
            if (decorationRef != null) {
                start.linkTo(decorationRef.end, 16.dp)
            } else {
                start.linkTo(parent.start, 0.dp)
            }
            top.linkTo(parent.top, 0.dp)
            end.linkTo(textEndBarrier, 0.dp)
            // fillToConstraints sizes the width to the gap between the start anchor and
            // textEndBarrier instead of wrapping the content.
            width = Dimension.fillToConstraints
        }
    }
}
