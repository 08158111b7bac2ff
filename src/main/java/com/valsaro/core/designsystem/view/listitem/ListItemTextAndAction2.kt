/*
 * Wraps ListItemTextAndAction as a composable lambda that calls it inside the captured
 * ConstraintLayoutScope, passing the label, body, shared parameters, interaction source and
 * centring flag fixed at construction.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Recomposes [ListItemTextAndAction] with the captured arguments.
 */
internal class ListItemTextAndAction2(
    private val scope: ConstraintLayoutScope,
    private val label: String,
    private val body: List<AnnotatedString>,
    private val commonParams: CommonListItemParams,
    private val interactionSource: MutableInteractionSource,
    private val centeredVertically: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The call runs with the ConstraintLayoutScope as receiver, and every invocation reuses
        // the same captured values.
        with(scope) {
            ListItemTextAndAction(label, body, commonParams, interactionSource, centeredVertically)
        }
    }
}
