/*
 * Text layout callback that drives auto-sizing: each overflowing layout shrinks the shared font
 * size, until the text fits and drawing is allowed.
 */
package com.valsaro.core.ui.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

internal class TMTAutoSizeTextViewLayoutListener(
    private val startingFontSize: MutableIntState,
    private val readyToDraw: MutableState<Boolean>
) : (TextLayoutResult) -> Unit {
    @Suppress("MagicNumber")
    override fun invoke(textLayoutResult: TextLayoutResult) {
        // Shrink the font size while the text overflows, otherwise allow drawing.
        if ( textLayoutResult.hasVisualOverflow ) {
            // Writing the state triggers a new layout at the smaller size; toInt truncates, so 20
            // becomes 18, then 16.
            startingFontSize.intValue = (startingFontSize.intValue * 0.9).toInt()
        } else {
            readyToDraw.value = true
        }
    }
}
