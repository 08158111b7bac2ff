/*
 * Constrains an element to start after textEndBarrier (32dp when actionContent exists, else 0dp)
 * and end at the parent end. It is centred vertically on centerAnchorRef.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.compose.ui.unit.dp

internal class ListItemTextAndAction171(
    private val textEndBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
    private val thisWith: CommonListItemParams
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            start.linkTo(textEndBarrier, if (thisWith.actionContent != null) 32.dp else 0.dp)
            end.linkTo(parent.end)
            centerVerticallyTo(thisWith.centerAnchorRef)
        }
    }
}
