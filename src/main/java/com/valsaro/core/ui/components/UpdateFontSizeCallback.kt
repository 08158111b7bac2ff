/*
 * Shrinks a shared font size by a tenth whenever laid-out text overflows or runs past maxLines.
 */
package com.valsaro.core.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit

internal class UpdateFontSizeCallback(
    private val maxLines: Int,
    private val autoFontSize: MutableState<TextUnit>,
) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        if (textLayoutResult.hasVisualOverflow || textLayoutResult.multiParagraph.lineCount > maxLines) {
            // For example, 20.sp becomes 18.sp, and a later layout that still overflows makes it
            // 16.2.sp.
            autoFontSize.value *= 0.9
        }
    }
}
