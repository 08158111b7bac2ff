/*
 * Shows a device preview of the icon enum constants at positions 61 through 80, one row per icon
 * labelled with its name. Each icon is drawn inside the preview theme at the theme's icon size and
 * tint.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

@TMODevicePreviews
@Composable
private fun IconsPreview61To80() {
    PreviewTheme {
        // Both range ends are included, giving 20 constants, and the 81..100 preview starts at 81,
        // so no constant appears twice.
        TMOIcon.values().slice(61..80).apply {
            Column(modifier = Modifier.fillMaxSize()) {
                // Skips any icon whose drawable resource is 0.
                forEach { icon ->
                    if (icon.drawableRes != 0) {
                        DemoPreviewRow(icon.name) {
                            Icon(
                                painter = icon.iconPainter(),
                                contentDescription = icon.name,
                                modifier = Modifier.size(TMOTheme.spacingScheme.iconSize),
                                tint = TMOTheme.colorScheme.icon.tint
                            )
                        }
                    }
                }
            }
        }
    }
}
