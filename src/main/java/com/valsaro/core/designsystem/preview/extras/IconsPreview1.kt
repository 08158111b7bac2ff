/*
 * Builds a column of preview rows from the enum entries at indices 0 through 20 inclusive, so up
 * to 21 icons; each row pairs the entry's name with an Icon drawn by iconPainter at the theme's
 * icon size and tint.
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

// Content for PreviewTheme: one row per icon in 0..20 that has a drawable.
internal val IconsPreview1: @Composable ColumnScope.() -> Unit = {
    val tmoIconList = TMOIcon.values().slice(0..20)

    Column(modifier = Modifier.fillMaxSize()) {
        tmoIconList.map {
            // A resource id of 0 is not a valid Android resource, so entries without a drawable
            // get no row at all.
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
