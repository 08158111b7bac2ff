/*
 * Draws a text chip inside a Column: a centred Box with a flat rectangular background holds the
 * given text in label style, recoloured and set to 15 sp.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle

@Composable
internal fun ColumnScope.RoundedCornerRadiusChipContent(
    content: String,
    contentColor: Color,
    bgColor: Color
) {
    val textStyle = getLabelTextStyle()
    // The background comes before wrapContentSize, so it covers the whole space the Box is given
    // while the text stays centred within it.
    Box(
        modifier = Modifier
            .background(
                color = bgColor,
                shape = RectangleShape
            )
            .wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = content,
            style = textStyle.copy(
                color = contentColor,
                fontSize = 15.sp,
            )
        )
    }
}
