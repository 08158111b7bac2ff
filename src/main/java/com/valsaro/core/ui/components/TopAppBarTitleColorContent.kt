/*
 * Provides the title color, with its alpha replaced by titleAlpha, as LocalContentColor, so
 * content-color-aware composables inside the title draw in that faded color.
 */
package com.valsaro.core.ui.components

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

@Composable
internal fun TopAppBarTitleColorContent(
    titleContentColor: Color,
    titleAlpha: Float,
    title: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalContentColor provides titleContentColor.copy(alpha = titleAlpha),
        content = title
    )
}
