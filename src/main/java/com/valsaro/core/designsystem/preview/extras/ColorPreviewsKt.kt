@file:JvmName("ColorPreviewsKt")

package com.valsaro.core.designsystem.preview.extras

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

/**
 * All three previews pass the given style to PreviewTheme with identical empty content, differing
 * only by name.
 */
@Composable
fun PublicBrandColorsPreview(style: PreviewStyle) {
    PreviewTheme(style = style, content = {})
}

@Composable
fun PublicFillColorsPreview(style: PreviewStyle) {
    PreviewTheme(style = style, content = {})
}

@Composable
fun PublicTextColorsPreview(style: PreviewStyle) {
    PreviewTheme(style = style, content = {})
}
