/*
 * Preview composable for the sixth product card that takes the context from the composition and
 * draws the column content inside PreviewTheme, padded by the theme's container padding rather
 * than zero.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
internal fun TMOProductCardPreview6(style: PreviewStyle) {
    val context =
        LocalContext.current
    PreviewTheme(
        style = style,
        contentPadding = PaddingValues(TMOTheme.spacingScheme.containerPadding),
    ) {
        TMOProductCardPreview6Content1(context)
    }
}
