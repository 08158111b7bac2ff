/*
 * Stores an icon-decorated list item's arguments together with a ConstraintLayoutScope. When
 * invoked as composable content, it forwards them unchanged to the ListItemWithIconDecoration
 * extension on that scope.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valsaro.core.designsystem.media.TMOIcon

/**
 * List item content that has an icon decoration.
 */
internal class ListItemWithIconDecorationContent(
    private val scope: ConstraintLayoutScope,
    private val label: String,
    private val body: List<AnnotatedString>,
    private val decoration: TMOIcon,
    private val commonParams: CommonListItemParams,
    private val interactionSource: MutableInteractionSource,
    private val decorationContentDescription: String
) : @Composable () -> Unit {
    /**
     * Add [ListItemWithIconDecoration] and include [scope].
     */
    @Composable
    override fun invoke() {
        // The arguments are positional, with decorationContentDescription last. Label and the
        // description are both Strings, so a change in the callee's parameter order could compile
        // unnoticed.
        scope.ListItemWithIconDecoration(
            label,
            body,
            decoration,
            commonParams,
            interactionSource,
            decorationContentDescription
        )
    }
}
