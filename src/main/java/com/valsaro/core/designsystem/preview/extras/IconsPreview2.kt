/*
 * Renders every enum entry from index 181 up to the last one as a labelled preview row, skipping
 * entries with no drawable; the end of the range follows the enum's size, so new entries appear
 * here without edits.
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

// Content for PreviewTheme: one row per icon from index 181 to the end that has a drawable.
internal val IconsPreview2: @Composable ColumnScope.() -> Unit = {
    val tmoIconList = TMOIcon.values().slice(181 until TMOIcon.values().size)

    Column(modifier = Modifier.fillMaxSize()) {
        // With 190 entries the range 181 until 190 yields nine icons; with 181 or fewer entries
        // the range is empty and the column shows nothing.
        tmoIconList.map {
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
