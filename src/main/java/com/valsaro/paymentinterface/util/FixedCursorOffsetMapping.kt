/*
 * Maps every offset to the end of the other text, so the cursor always sits after the last
 * character.
 */
package com.valsaro.paymentinterface.util

import androidx.compose.ui.text.input.OffsetMapping

internal class FixedCursorOffsetMapping(
    private val originalLength: Int,
    private val transformedLength: Int,
) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int = transformedLength
    override fun transformedToOriginal(offset: Int): Int = originalLength
}
