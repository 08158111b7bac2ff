/*
 * Renders enum entries 161 through 180 inclusive, up to 20 icons, as labelled preview rows inside
 * a full-size column; slice needs at least 181 entries or it throws.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

// Content for PreviewTheme: one row per icon in 161..180 that has a drawable.
internal val IconsPreview11: @Composable ColumnScope.() -> Unit = {
    val tmoIconList = TMOIcon.values().slice(161..180)

    Column(modifier = Modifier.fillMaxSize()) {
        tmoIconList.map {
            // Entries whose drawableRes is 0 are skipped before DemoPreviewRow is called, so there
            // can be fewer than 20 rows, one fewer for each such entry.
            if (it.drawableRes != 0) {
                DemoPreviewRow(
                    it.name,
                    {
                        Icon(
                            iconPainter(it),
                            it.name,
                            Modifier.size(TMOTheme.spacingScheme.iconSize),
                            TMOTheme.colorScheme.icon.tint,
                        )
                    },
                )
            }
        }
    }
}
