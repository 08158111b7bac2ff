/*
 * Runs titleIcon inside a CompositionLocalProvider that is given no values, so it sees the
 * surrounding composition locals unchanged.
 */
package com.valsaro.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
internal fun TopAppBarTitleIconContent(titleIcon: @Composable () -> Unit) {
    CompositionLocalProvider(
        values = *emptyArray(),
        content = titleIcon
    )
}
