/*
 * Formats typed characters against a mask in which placeholder characters mark input slots and
 * every other character is a literal separator. filter keeps only as many characters as the mask
 * has placeholders. Before each typed character it copies any separator run from the mask, then
 * pairs the text with PhoneOffsetMapper for cursor positions. Two instances with the same mask and
 * placeholder are equal.
 */
package com.meldalio.tworld.feature.connectinterface.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class MobileNumberVisualTransformation(
    private val mask: String,
    private val placeholder: Char,
) : VisualTransformation {

    private val placeholderCount = mask.count { it == placeholder }



    override fun filter(text: AnnotatedString): TransformedText {
        // Input beyond the number of placeholder slots is not displayed.
        val out = text.take(placeholderCount)

        val annotatedString = buildAnnotatedString {
            if (out.isEmpty()) return@buildAnnotatedString

            var actualCurrentPosition = 0
            var maskCurrentPosition = 0

            while (actualCurrentPosition < out.length && maskCurrentPosition < mask.length) {
                // With mask "(XXX) XXX" and placeholder X, input 1234 shows as "(123) 4".
                // Separators after the last typed character are not shown.
                if (mask[maskCurrentPosition] != placeholder) {
                    // A later placeholder always exists here, because out never has more
                    // characters than the mask has placeholders.
                    val nextPlaceholderPosition = mask.indexOf(placeholder, maskCurrentPosition)
                    append(mask.substring(maskCurrentPosition, nextPlaceholderPosition))
                    maskCurrentPosition = nextPlaceholderPosition
                }
                append(out[actualCurrentPosition])
                actualCurrentPosition++
                maskCurrentPosition++
            }
        }

        return TransformedText(annotatedString, PhoneOffsetMapper(mask, placeholder))
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileNumberVisualTransformation) return false

        if (mask != other.mask) return false
        if (placeholder != other.placeholder) return false

        return true
    }


    override fun hashCode(): Int {
        return mask.hashCode()
    }


}
