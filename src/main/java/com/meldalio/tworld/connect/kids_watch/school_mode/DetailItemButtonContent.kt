/*
 * Draws one line of title text as content of a Row, padded by the shared horizontal padding and
 * drawn in textColor. Because invoke is a RowScope extension, it can only be called from inside a
 * Row's content.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.textstyles.getSecondaryAccentTextStyle

internal class DetailItemButtonContent(
    private val values: TWValues,
    private val titleTextSize: TextUnit,
    private val textColor: Color,
    private val title: String,
) {
    @Composable
    operator fun RowScope.invoke() {
        val modifier = Modifier.padding(horizontal = values.paddings.horizontal)
        // The second size is fixed at 22.sp whatever titleTextSize is.
        val style = getSecondaryAccentTextStyle(titleTextSize, 22.sp)
        Text(
            text = title,
            modifier = modifier,
            style = style.copy(
                color = textColor
            )
        )
    }
}
