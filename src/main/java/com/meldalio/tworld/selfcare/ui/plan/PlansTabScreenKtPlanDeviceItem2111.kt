/*
 * Builds a text-layout callback that raises a shared line-count state to the laid-out text's line
 * count, never lowering it.
 */
package com.meldalio.tworld.selfcare.ui.plan

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

internal fun deviceNameLinesUpdater(
    deviceNameTextLines: MutableState<Int>,
): (textLayoutResult: TextLayoutResult) -> Unit {
    return { textLayoutResult ->
        val multiParagraphIntrinsics = textLayoutResult.multiParagraph
        // Only larger counts are written. Starting at 2, layouts of 1, 3 and 2 lines leave the
        // value at 2, 3 and then 3.
        if (multiParagraphIntrinsics.lineCount > deviceNameTextLines.value) {
            deviceNameTextLines.value = multiParagraphIntrinsics.lineCount
        }
    }
}
