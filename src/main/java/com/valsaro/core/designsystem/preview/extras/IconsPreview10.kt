/*
 * Builds a column of preview rows from the enum entries at indices 141 through 160, both
 * inclusive, so up to 20 icons; slice throws if the enum has fewer than 161 entries.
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

// Content for PreviewTheme: one row per icon in 141..160 that has a drawable.
internal val IconsPreview10: @Composable ColumnScope.() -> Unit = {
    val tmoIconList = TMOIcon.values().slice(141..160)

    Column(modifier = Modifier.fillMaxSize()) {
        tmoIconList.map {
            if (it.drawableRes != 0) {
                DemoPreviewRow(
                    it.name,
                    {
                        // The icon name also serves as the content description, and size and tint
                        // come from TMOTheme, so the row follows the surrounding theme.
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
