/*
 * Holds fourteen composable lambdas that draw nothing. Because they live in one object, every
 * reference returns the same instance instead of a new lambda. They differ only in their parameter
 * shape.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsTMTAppBarKt {
    val titleContent: @Composable () -> Unit = {}
    /**
     * The RowScope receiver means this lambda only fits slots whose content is emitted inside a
     * row.
     */
    val actionsContent: @Composable RowScope.() -> Unit = {}
    val secondaryTitleContent: @Composable () -> Unit = {}
    val secondaryActionsContent: @Composable RowScope.() -> Unit = {}
    val largeTitleContent: @Composable () -> Unit = {}
    val largeNavigationIcon: @Composable () -> Unit = {}
    val largeActionsContent: @Composable RowScope.() -> Unit = {}
    val previewTitleContent: @Composable () -> Unit = {}
    val previewNavigationIcon: @Composable () -> Unit = {}
    val previewActionsContent: @Composable RowScope.() -> Unit = {}
    val emptyTitle: @Composable () -> Unit = {}
    val emptyNavigationIcon: @Composable () -> Unit = {}
    val emptyTrailingIcon: @Composable () -> Unit = {}
    val emptyContent: @Composable () -> Unit = {}
}
