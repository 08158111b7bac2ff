package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Text that shrinks its font size step by step until it no longer
 * overflows, and is drawn only once it fits.
 *
 * @param text Text to be displayed.
 * @param textStyle Style configuration for the text such as color, font, line height etc.
 * @param fontSize Start point font size that will be applied to the text.
 * @param maxLines An optional maximum number of lines for the text to span, wrapping if necessary.
 * @param maxTextWidth Maximum width that the text can occupy.
 */
@Composable
fun TMTAutoSizeTextView(
    text: String,
    textStyle: TextStyle,
    fontSize: Int,
    maxLines: Int = Int.MAX_VALUE,
    maxTextWidth: Float
) {
    // Unkeyed remember, so a later change to fontSize does not reset the size already reached by
    // shrinking.
    val startingFontSize = remember { mutableIntStateOf(fontSize) }
    val readyToDraw = remember { mutableStateOf( false ) }

    // We need to create a TextStyle object with font size so that
    // text layout will be calculated with computed font size later.
    val autoSizeTextViewStyle = textStyle.copy( fontSize = startingFontSize.intValue.sp )
    // Keyed on the state objects, which remember keeps across recompositions, so the gate and
    // listener are normally created once.
    val drawGate = remember(readyToDraw) {
        TMTAutoSizeTextViewDrawGate(readyToDraw)
    }
    val onTextLayoutListener = remember(startingFontSize, readyToDraw) {
        TMTAutoSizeTextViewLayoutListener(startingFontSize, readyToDraw)
    }
    // Every overflowing layout lowers the size, which triggers a new layout, until the text fits;
    // nothing is drawn meanwhile.
    Text(
        // Modifier's width used here stands for maximum width of this view.
        modifier = Modifier
            .width( maxTextWidth.dp )
            .drawWithContent( drawGate ),
        text = text,
        maxLines = maxLines,
        style = autoSizeTextViewStyle,
        onTextLayout = onTextLayoutListener
    )
}
