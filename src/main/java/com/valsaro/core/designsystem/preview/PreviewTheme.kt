/*
 * Wraps preview content in a padded, centered column for Compose previews. PreviewTheme reads
 * LocalInspectionMode. Under the tooling it picks TMOThemeMagenta or TMOThemeMetro from the
 * PreviewStyle subtype and passes on its dark flag. Otherwise it leaves the caller's theme in
 * place. Both paths end in PreviewColumn.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.theme.TMOThemeMetro

/**
 * The background is applied before the padding, so the fill also covers the padded margin. Gaps
 * between children come from whichever TMOTheme is current.
 */
@Composable
fun PreviewColumn(
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    previewBackgroundFill: PreviewBackgroundFill = PreviewBackgroundFill.Primary,
    content: @Composable ColumnScope.() -> Unit,
) = Column(
    modifier = modifier
        .background(previewBackgroundFill.color())
        .padding(contentPadding),
    verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.standard),
    horizontalAlignment = Alignment.CenterHorizontally,
    content = content,
)

/**
 * Default padding is evaluated at the call site, before any preview theme wraps the content, so it
 * uses the caller's spacing scheme.
 */
@Composable
fun PreviewTheme(
    modifier: Modifier = Modifier,
    style: PreviewStyle = PreviewStyle.Magenta(false),
    previewBackgroundFill: PreviewBackgroundFill = PreviewBackgroundFill.Primary,
    contentPadding: PaddingValues = PaddingValues(horizontal = TMOTheme.spacingScheme.standard),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The preview theme is only applied when rendered by the tooling.
    if (LocalInspectionMode.current) {
        // Any PreviewStyle other than Magenta or Metro renders nothing here.
        when (style) {
            is PreviewStyle.Magenta -> TMOThemeMagenta(darkTheme = style.dark) {
                PreviewColumn(contentPadding, modifier, previewBackgroundFill, content)
            }
            is PreviewStyle.Metro -> TMOThemeMetro(darkTheme = style.dark) {
                PreviewColumn(contentPadding, modifier, previewBackgroundFill, content)
            }
            else -> Unit
        }
    } else {
        // No theme wrapper is used here, so colors and spacing come from the enclosing theme.
        PreviewColumn(
            contentPadding = contentPadding,
            modifier = modifier,
            previewBackgroundFill = previewBackgroundFill,
            content = content,
        )
    }
}
