/*
 * Forwards every argument unchanged to TopAppBarLayout and adds no state or layout of its own.
 * titleIcon may be null and is passed on as null. The other slots are required composables,
 * colors, arrangements and sizes.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Calls [TopAppBarLayout] with the given arguments.
 */
@Composable
private fun TopAppBarLayoutContent(
    modifier: Modifier,
    heightPx: Float,
    navigationIconContentColor: Color,
    titleContentColor: Color,
    actionIconContentColor: Color,
    title: @Composable () -> Unit,
    titleTextStyle: TextStyle,
    titleAlpha: Float,
    titleVerticalArrangement: Arrangement.Vertical,
    titleHorizontalArrangement: Arrangement.Horizontal,
    titleBottomPadding: Int,
    hideTitleSemantics: Boolean,
    titleIcon: @Composable (() -> Unit)?,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable () -> Unit,
) {
    // Arguments are passed by name because several parameters share a type: three Colors and three
    // non-null composable slots. A positional call could silently swap, for example,
    // navigationIcon and actions if the signature were reordered.
    TopAppBarLayout(
        modifier = modifier,
        heightPx = heightPx,
        navigationIconContentColor = navigationIconContentColor,
        titleContentColor = titleContentColor,
        actionIconContentColor = actionIconContentColor,
        title = title,
        titleTextStyle = titleTextStyle,
        titleAlpha = titleAlpha,
        titleVerticalArrangement = titleVerticalArrangement,
        titleHorizontalArrangement = titleHorizontalArrangement,
        titleBottomPadding = titleBottomPadding,
        hideTitleSemantics = hideTitleSemantics,
        titleIcon = titleIcon,
        navigationIcon = navigationIcon,
        actions = actions,
    )
}
