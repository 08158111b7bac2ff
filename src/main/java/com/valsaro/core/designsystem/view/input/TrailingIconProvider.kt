/*
 * Provides iconTintColor as LocalContentColor around content, so composables inside it that read
 * the local content color, such as a material3 Icon's default tint, take it up.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

@Composable
internal fun TrailingIconProvider(
    iconTintColor: Color,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalContentColor provides iconTintColor
    ) {
        content()
    }
}
