/*
 * Stores a list item's arguments with a ConstraintLayoutScope and forwards them to
 * ListItemWithNoDecoration on that scope when invoked as composable content.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * List item content that has no decoration.
 */
internal class ListItemWithNoDecorationContent(
    private val scope: ConstraintLayoutScope,
    private val label: String,
    private val body: List<AnnotatedString>,
    private val commonParams: CommonListItemParams,
    private val interactionSource: MutableInteractionSource
) : @Composable () -> Unit {
    /**
     * Add [ListItemWithNoDecoration] and include [scope].
     */
    @Composable
    override fun invoke() {
        // No decoration value is stored or forwarded. The callee works from the label, body,
        // shared params and interaction source alone.
        scope.ListItemWithNoDecoration(
            label,
            body,
            commonParams,
            interactionSource
        )
    }
}
