/*
 * Maps cursor positions between the raw input and the masked text by counting the mask's
 * separators that lie before a position. With mask "(XXX) X", raw offset 3 becomes 4.
 */
package com.meldalio.tworld.feature.connectinterface.util

import androidx.compose.ui.text.input.OffsetMapping

internal class PhoneOffsetMapper(
    private val mask: String,
    private val placeholder: Char
) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int {
        var noneDigitCount = 0
        var i = 0
        while (i < offset + noneDigitCount) {
            if (mask[i++] != placeholder) noneDigitCount++
        }
        return offset + noneDigitCount
    }

    override fun transformedToOriginal(offset: Int): Int =
        offset - mask.take(offset).count { it != placeholder }
}
