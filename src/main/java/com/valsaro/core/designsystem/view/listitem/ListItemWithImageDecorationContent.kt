/*
 * Stores an image-decorated list item's arguments with a ConstraintLayoutScope and forwards them
 * to ListItemWithImageDecoration on that scope when invoked. The whole TMOListItemDecoration.Image
 * is passed, not a single field of it.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * List item content that has an image decoration.
 */
internal class ListItemWithImageDecorationContent(
    private val scope: ConstraintLayoutScope,
    private val label: String,
    private val body: List<AnnotatedString>,
    private val decoration: TMOListItemDecoration.Image,
    private val commonParams: CommonListItemParams,
    private val interactionSource: MutableInteractionSource
) : @Composable () -> Unit {
    /**
     * Add [ListItemWithImageDecoration] and include [scope].
     */
    @Composable
    override fun invoke() {
        scope.ListItemWithImageDecoration(
            label,
            body,
            decoration,
            commonParams,
            interactionSource
        )
    }
}
