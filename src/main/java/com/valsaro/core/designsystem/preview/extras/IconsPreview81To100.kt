/*
 * Shows a device preview of the icon enum constants at positions 81 through 100, in declaration
 * order. Each appears in a row labelled with its name, drawn at the theme's icon size and tint.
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
private fun IconsPreview81To100() {
    PreviewTheme {
        // The inclusive range gives 20 constants and sits between the 61..80 and 101..120 previews
        // with no overlap, and apply lets the forEach below iterate this list.
        TMOIcon.values().slice(81..100).apply {
            Column(modifier = Modifier.fillMaxSize()) {
                // A zero drawable resource means no row is emitted for that icon.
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
