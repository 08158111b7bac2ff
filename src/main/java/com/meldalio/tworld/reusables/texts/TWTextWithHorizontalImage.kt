/*
 * Lays out a text slot in a horizontal Row, with optional image slots before and after it. Each
 * image that is present is separated from the text by a spacer `space` dp wide. The alignment and
 * arrangement parameters pass straight to the Row.
 */
package com.meldalio.tworld.reusables.texts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TWTextWithHorizontalImage(
    modifier: Modifier = Modifier,
    space: Float = 15f,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    leftImage: (@Composable () -> Unit)? = null,
    rightImage: (@Composable () -> Unit)? = null,
    text: @Composable () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        // The spacer sits on the text side of each image. With no images there is no gap, and with
        // both images the text gets `space` dp on each side (15 dp by default).
        leftImage?.let {
            it()
            Spacer(modifier = Modifier.width(space.dp))
        }

        text()

        rightImage?.let {
            Spacer(modifier = Modifier.width(space.dp))
            it()
        }
    }
}
