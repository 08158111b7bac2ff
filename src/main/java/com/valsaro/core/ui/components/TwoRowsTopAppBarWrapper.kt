/*
 * Forwards all arguments unchanged to TwoRowsTopAppBar. Here titleIcon is non-null, and maxHeight,
 * pinnedHeight and titleBottomPadding are Floats passed through without conversion.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * Calls [TwoRowsTopAppBar] with the given arguments.
 */
@Composable
private fun TwoRowsTopAppBarWrapper(
    modifier: Modifier,
    title: @Composable () -> Unit,
    titleIcon: @Composable () -> Unit,
    titleTextStyle: TextStyle,
    titleBottomPadding: Float,
    smallTitle: @Composable () -> Unit,
    smallTitleTextStyle: TextStyle,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable (RowScope.() -> Unit),
    colors: TopAppBarColors,
    maxHeight: Float,
    pinnedHeight: Float,
    scrollBehavior: TopAppBarScrollBehavior?
) {
    // Named arguments keep same-typed slots matched to the right parameters: title, smallTitle and
    // navigationIcon, or maxHeight, pinnedHeight and titleBottomPadding. A null scrollBehavior is
    // passed on as null.
    TwoRowsTopAppBar(
        modifier = modifier,
        title = title,
        titleIcon = titleIcon,
        titleTextStyle = titleTextStyle,
        titleBottomPadding = titleBottomPadding,
        smallTitle = smallTitle,
        smallTitleTextStyle = smallTitleTextStyle,
        navigationIcon = navigationIcon,
        actions = actions,
        colors = colors,
        maxHeight = maxHeight,
        pinnedHeight = pinnedHeight,
        scrollBehavior = scrollBehavior
    )
}
