/*
 * Draws a text label centered in a colored box inside a Column, as column content for a chip. The
 * box wraps its text and is centered horizontally in the column. The text uses the small text
 * style with its color replaced by contentColor.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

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
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle

internal class RoundedCornerRadiusChipContent(
    private val bgColor: Color,
    private val contentColor: Color,
    private val content: String
) :
    @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(colScope: ColumnScope) {


        // The ColumnScope receiver provides the horizontal align modifier, which is only available
        // inside a Column.
        with(colScope) {

            Box(
                modifier = Modifier
                    .background(shape = RectangleShape, color = bgColor)
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.Center
            ) {

                Text(
                    text = content,
                    modifier = Modifier
                        .align(Alignment.Center),
                    style = getSmallTextStyle().copy(color = contentColor)
                )

            }

        }
    }
}
