/*
 * Wraps ListItemWithAppDecoration as a composable lambda that calls it in the captured
 * ConstraintLayoutScope, passing the label, body, app decoration, shared parameters and
 * interaction source.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Recomposes [ListItemWithAppDecoration] with the captured arguments.
 */
internal class ListItemWithAppDecoration2(
    private val scope: ConstraintLayoutScope,
    private val label: String,
    private val body: List<AnnotatedString>,
    private val decoration: TMOListItemDecoration.App,
    private val commonParams: CommonListItemParams,
    private val interactionSource: MutableInteractionSource
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The same captured values are used on every invocation, so showing different content
        // requires building a new instance.
        with(scope) {
            ListItemWithAppDecoration(label, body, decoration, commonParams, interactionSource)
        }
    }
}
