/*
 * Wraps composable content in a colored border, with one shared shape for the outer border box and
 * the inner clipping box. The corner radius comes from resolveCornerRadius when a label is given,
 * and from cornerRadius in dp otherwise.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.resolveCornerRadius

class Border(val width: Int,
             val color: String,
             val label: String?){

    /**
     * Always 0 here, so an unlabeled border gets square corners.
     */
    val cornerRadius : Int? = 0

    /**
     * Draws the border around the content and clips the content to the border's shape
     */
    @Composable
    fun ConstructedBorder(content: @Composable ()->Unit= { }) {
        val borderStroke = BorderStroke(width.dp, parseComposeColor(color))
        val cornerValue = when {
            label != null -> resolveCornerRadius(cornerRadius, label)
            else -> (cornerRadius ?: 0).dp
        }
        val shape = RoundedCornerShape(cornerValue)
        Box(
            modifier = Modifier.border(
                border = borderStroke,
                shape = shape)
        ) {
            // Clipping with the same shape keeps the content from painting past the rounded
            // corners.
            Box(
                modifier = Modifier.clip(shape)
            ) {
                content()
            }
        }
    }
}
