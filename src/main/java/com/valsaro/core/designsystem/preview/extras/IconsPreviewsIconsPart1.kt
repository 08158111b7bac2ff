/*
 * Shows a preview of one slice of TMOIcon constants, indices 21 through 40, each in a labelled
 * DemoPreviewRow inside PreviewTheme. Each constant that has a drawable is drawn at the theme's
 * icon size and tinted with the primary content color, so all icons appear in one colour.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
internal fun IconsPreviewsIconsPart1() {
    PreviewTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // slice uses zero-based, inclusive indices, so this takes 20 constants (the 22nd to
            // the 41st). The enum needs at least 41 values, or slice throws
            // IndexOutOfBoundsException.
            TMOIcon.values().slice(21..40).forEach { icon ->
                // Icons without a drawable are skipped
                if (icon.drawableRes != 0) {
                    DemoPreviewRow(icon.name) {

                        Icon(
                            painter = icon.iconPainter(),
                            contentDescription = icon.name,
                            modifier = Modifier
                                .size(TMOTheme.spacingScheme.iconSize),
                            tint = TMOTheme.colorScheme.content.primary
                        )

                    }
                }
            }
        }
    }
}
