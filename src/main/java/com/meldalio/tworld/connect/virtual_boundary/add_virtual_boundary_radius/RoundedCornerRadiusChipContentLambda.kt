/*
 * Draws a chip's inner content: a Box filled with bgColor, sized to its text, with the string
 * centred inside it. It is an extension on ColumnScope, so it can only be called from within a
 * Column's content lambda.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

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
internal fun ColumnScope.RoundedCornerRadiusChipContentLambda(
    bgColor: Color,
    content: String,
    contentColor: Color,
) {
    // background is applied before wrapContentSize, so the fill covers the box at whatever size
    // the text gives it. RectangleShape gives the fill square corners.
    Box(
        modifier = Modifier
            .background(bgColor, shape = RectangleShape)
            .wrapContentSize(),
        contentAlignment = Alignment.Center,
    ) {
        val textStyle = getLabelTextStyle()
        // copy keeps the rest of the label style and replaces only the colour and the font size,
        // which is fixed at 15 sp.
        Text(
            text = content,
            style = textStyle.copy(color = contentColor, fontSize = 15.sp),
        )
    }
}
