/*
 * Positions the action element between textEndBarrier and the parent end, with its top aligned to
 * the label's top.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.compose.ui.unit.dp

internal class ListItemTextAndAction141(
    private val listItemParams: CommonListItemParams,
    private val isLink: Boolean,
    private val centeredVertically: Boolean,
    private val textEndBarrier: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(listItemParams.labelRef.top, 0.dp)
            val reference = parent
            // Non-link actions are pinned to both the top and bottom of the label. Link actions
            // are centred in the parent only when centeredVertically is true; otherwise they hang
            // from the label's top alone.
            if (!isLink) {
                bottom.linkTo(listItemParams.labelRef.bottom, 0.dp)
            } else {
                if (centeredVertically) {
                    centerVerticallyTo(reference)
                }
            }
            val actionContent = listItemParams.actionContent
            val barrierPadding = 0.dp
            // With actionContent present, the action starts 32dp past textEndBarrier; with none,
            // it starts at the barrier.
            val startMargin = if (actionContent != null) {
                32.dp
            } else {
                barrierPadding
            }
            start.linkTo(textEndBarrier, startMargin, 0.dp)
            end.linkTo(reference.end, 0.dp, 0.dp)
        }
    }
}
