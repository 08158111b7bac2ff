/*
 * Formats raw digits for display as ###-###-#### by inserting the mask's literal dashes between
 * typed characters, and maps cursor offsets between the raw and the formatted text.
 */
package com.meldalio.tworld.feature.discoverinterface.common

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.math.absoluteValue

@StabilityInferred(parameters = 0)
class MaskVisualTransformation : VisualTransformation {

    private val mask = "###-###-####"

    /**
     * Holds [3, 7], the positions of the two dashes.
     */
    private val literalIndices = mask.indices.filter { mask[it] != '#' }

    override fun filter(text: AnnotatedString): TransformedText {
        var out = ""
        var maskIndex = 0
        // Literals are written only before a typed character, so "1234" becomes "123-4" with no
        // trailing dash; past the twelfth mask slot, extra characters are appended unformatted.
        text.forEachIndexed { index, char ->
            while (maskIndex in literalIndices) {
                out += mask[maskIndex]
                maskIndex++
            }
            out += char
            maskIndex++
        }

        return TransformedText(
            AnnotatedString(out),
            object : OffsetMapping {

                override fun transformedToOriginal(offset: Int): Int {
                    // Counts the '#' slots in the first offset mask characters, for example offset
                    // 4 gives "###-" and maps to 3.
                    return mask.take(offset.absoluteValue).count { it == '#' }
                }
                override fun originalToTransformed(offset: Int): Int {
                    val absoluteValue = offset.absoluteValue
                    if (absoluteValue == 0) return 0

                    // cut the mask before the position where the requested number of '#' is reached
                    var prefix = mask
                    var count = 0
                    for (index in mask.indices) {
                        if (mask[index] == '#') {
                            count++
                        }
                        // For offset 4 this stops at index 4, so the prefix length is 4 and the
                        // result is 5, the position just after the fourth digit in "123-4". An
                        // offset above 10 never stops the loop and returns 13.
                        if (count >= absoluteValue) {
                            prefix = mask.substring(0, index)
                            break
                        }
                    }
                    return prefix.length + 1
                }

            }
        )
    }

}
