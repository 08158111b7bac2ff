/*
 * Captures a preview style, size and color scheme so that TertiaryButtonPreviewContent can be
 * replayed as a parameterless composable with the same arguments.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle

internal class TertiaryButtonPreviewContentRestart(
    private val style: PreviewStyle,
    private val size: TMOTertiaryButtonSize,
    private val colorScheme: TMOTertiaryButtonColorScheme
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TertiaryButtonPreviewContent(style, size, colorScheme)
    }
}
