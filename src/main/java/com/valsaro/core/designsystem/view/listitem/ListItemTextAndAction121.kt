/*
 * Constrains an element to sit directly under the label, spanning from the decoration's end plus
 * 16dp (or the parent start) across to textEndBarrier.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

internal class ListItemTextAndAction121(
    private val listItemParams: CommonListItemParams,
    private val textEndBarrier: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            val decorationRef = listItemParams.decorationRef
            if (decorationRef != null) {
                start.linkTo(decorationRef.end, 16.dp)
            } else {
                start.linkTo(parent.start, 0.dp)
            }
            // Linking the top to the label's bottom with a 0dp margin stacks this element under
            // the label with no gap.
            top.linkTo(listItemParams.labelRef.bottom, 0.dp)
            end.linkTo(textEndBarrier, 0.dp)
            // Filling to constraints keeps the text from overlapping whatever lies past
            // textEndBarrier.
            width = Dimension.fillToConstraints
        }
    }
}
