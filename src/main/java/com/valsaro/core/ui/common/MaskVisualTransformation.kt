/*
 * Shows typed characters through a dash-separated mask while the stored text keeps only the raw
 * characters. filter inserts the mask's literal characters, and the OffsetMapping converts cursor
 * positions between raw and displayed text using the same mask.
 */
package com.valsaro.core.ui.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.math.absoluteValue

class MaskVisualTransformation : VisualTransformation {
    private val mask = "###-###-####"

    /**
     * Holds 3 and 7, the positions of the dashes.
     */
    private val literalIndices = mask.mapIndexedNotNull { index, ch -> index.takeIf { ch != '#' } }

    override fun filter(text: androidx.compose.ui.text.AnnotatedString): TransformedText {
        var transformed = ""
        var i = 0
        // A literal is inserted only ahead of a following character, so "123" stays "123" while
        // "1234" becomes "123-4".
        text.forEachIndexed { _, char ->
            while (i in literalIndices) {
                transformed += mask[i]
                i++
            }
            transformed += char
            i++
        }
        val offsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                val absOffset = offset.absoluteValue
                if (absOffset == 0) return 0
                var count = 0
                // For offset 4 this keeps "###-" and stops at the fourth '#', giving length 4 and
                // result 5, the position right after "4" in "123-4".
                return mask.takeWhile {
                    if (it == '#') count++
                    count < absOffset
                }.length + 1
            }

            override fun transformedToOriginal(offset: Int): Int {
                // For displayed offset 5 the prefix "###-#" holds four '#', giving raw offset 4.
                return mask.take(offset.absoluteValue).count { it == '#' }
            }

        }
        return TransformedText(AnnotatedString(transformed), offsetTranslator)
    }
}
