/*
 * Shows a device preview of the icon enum constants at positions 101 through 120, each in a row
 * labelled with its name. Icons are drawn inside the preview theme at the theme's icon size and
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
private fun IconsPreview101To120() {
    PreviewTheme {
        // The range is inclusive, so 20 constants are taken, and apply makes this list the
        // receiver of the later forEach.
        TMOIcon.values().slice(101..120).apply {
            Column(modifier = Modifier.fillMaxSize()) {
                // Constants whose drawable resource is 0 get no row.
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
