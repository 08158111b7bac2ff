/*
 * Shows up to four typed characters as MM/YY. The slash goes after the month, and a zero is padded
 * in when the first character cannot start a two-digit month. Whether that zero was added shifts
 * every offset, so preFixedWithZero, set while the string is built, chooses the arithmetic both
 * mappings use.
 */
package com.valsaro.paymentinterface.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class ExpirationDateMask: VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val originalExpDigits = text.text
        var maskedExp = ""
        var decomposedAndTransformedExp = originalExpDigits
        // When true, the display gains two characters before the typed month digit's end (the zero
        // and the slash) instead of one.
        var preFixedWithZero = false

        if(decomposedAndTransformedExp.length >= 4)
            decomposedAndTransformedExp = decomposedAndTransformedExp.slice(0..3)


        for (index in decomposedAndTransformedExp.indices) {
            maskedExp += (decomposedAndTransformedExp[index])
            // Any first character other than '0' or '1' becomes "0X/". For example, "5" shows
            // "05/" and "523" shows "05/23".
            if(index == 0 && decomposedAndTransformedExp[index]!='0' && decomposedAndTransformedExp[index]!='1') {//only 01  -- starting with zero for any other single digit
                maskedExp = "0"+(decomposedAndTransformedExp[index])+"/"
                preFixedWithZero = true
            }
            // Without the prefix the slash follows the second character, so "12" shows "12/" and
            // "1225" shows "12/25".
            if (index == 1 && !preFixedWithZero) maskedExp += "/"
        }
        // A prefixed four-character input builds six characters, e.g. "5234" gives "05/234", so
        // the last one is cut.
        if(maskedExp.length > 5){
            maskedExp = maskedExp.substring(0, 5)
        }

        return TransformedText(AnnotatedString(maskedExp),
            object : OffsetMapping {
                override fun transformedToOriginal(offset: Int): Int {
                    var newOffset = offset
                    // Unprefixed display offsets 2 to 4 step back over the slash; anything past 4
                    // clamps to the input's end at 4.
                    if(!preFixedWithZero) {
                        if(newOffset !in 0..1) {
                            if(newOffset in 2..4) {
                                newOffset -= 1
                            } else newOffset = 4
                        }
                    } else {
                        // With the prefix, display offsets 0 and 1 fall before the typed digit and
                        // map to 0. Offset 2 maps to 1, and 3 to 4 drop the two added characters.
                        if(newOffset in 0..1) {
                            newOffset = 0
                        } else {
                            if(newOffset == 2) {
                                newOffset = 1
                            } else if(newOffset in 3..4){
                                newOffset -= 2
                            } else {
                                newOffset = 3
                            }
                        }
                    }
                    return newOffset
                }

                override fun originalToTransformed(offset: Int): Int {
                    // Unprefixed, original 2 maps to 3, just past the slash. Any offset outside 0
                    // to 3 falls through to 5, the full MM/YY length.
                    if(!preFixedWithZero) {
                        if(offset in 0..1) {
                            return offset
                        } else if(offset in 2..3) {
                            return offset + 1
                        }
                    } else {
                        if(offset == 0) {
                            return 2
                        } else if(offset in 1..3){
                            return offset + 2
                        }
                    }
                    return 5
                }
            }
        )
    }
}
