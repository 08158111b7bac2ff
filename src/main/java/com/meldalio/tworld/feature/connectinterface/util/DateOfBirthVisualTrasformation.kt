/*
 * Shows up to eight typed characters as a date by adding a slash after the second and fourth, so
 * 01022010 is displayed as 01/02/2010.
 */
package com.meldalio.tworld.feature.connectinterface.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DateOfBirthVisualTrasformation() : VisualTransformation{
    override fun filter(text: AnnotatedString): TransformedText {
        var trimmed = if(text.text.length >= 8) text.text.take(8) else text.text
        var out = ""
        for (i in trimmed.indices) {
            out += trimmed[i]
            if (i % 2 == 1 && i < 4) out += "/"
        }

        val numberOffsetTranslator = object: OffsetMapping{
            override fun originalToTransformed(offset: Int): Int {
                // Offsets 0 to 1 come before any slash, 2 to 3 follow one slash, and 4 to 8 follow
                // two. For example, original offset 5 maps to 7.
                if (offset <= 1) return offset
                if (offset <= 3) return offset + 1
                if (offset <= 8) return offset + 2
                return 10
            }

            override fun transformedToOriginal(offset: Int): Int {
                // The reverse of the mapping above. Transformed offset 3, just after the first
                // slash, maps back to 2.
                if (offset <= 2) return offset
                if (offset <= 5) return offset - 1
                if (offset <= 10) return offset - 2
                return 8
            }
        }

        return TransformedText(AnnotatedString(out), offsetMapping = numberOffsetTranslator)
    }

}
