/*
 * Compose VisualTransformation that groups a card number with spaces and, unless showFirstDigits
 * or showLastDigits is set, replaces all but its last four characters with asterisks.
 * AMERICAN_EXPRESS gets a 4-6-5 layout capped at 15 characters, and every other CardType gets
 * 4-4-4-4 capped at 16. Each branch pairs its string with an OffsetMapping that adds or removes
 * one position per space before the cursor, so the mappings must change together with the grouping
 * indices.
 */
package com.valsaro.paymentinterface.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class CardNumberMask(private val cardType: CardType, private val showFirstDigits : Boolean, private val showLastDigits:Boolean): VisualTransformation {
    private val maskEnabled =  true
    override fun filter(text: AnnotatedString): TransformedText {
        val originalCardDigits = text.text
        var maskedCard = ""
        var decomposedAndTransformedCardNumber = originalCardDigits

        return when(cardType) {
            CardType.AMERICAN_EXPRESS ->  {
                // Input past 15 characters is cut off; the mappings below clamp to 17 and 15 to
                // match.
                if(decomposedAndTransformedCardNumber.length >= 15)
                    decomposedAndTransformedCardNumber = decomposedAndTransformedCardNumber.slice(0..14)

                //4-6-5 for american express
                for (index in decomposedAndTransformedCardNumber.indices) {
                    // cardType masking
                    val mask = if(maskEnabled)!(index >= 11 && index <= 15) && !showFirstDigits && !showLastDigits else false
                    // With both flags false only indices 11 to 14 show, e.g. "378282246310005"
                    // becomes "**** ****** *0005"; setting either flag shows every character.
                    maskedCard += if (mask) "*" else "${decomposedAndTransformedCardNumber[index]}"
                    // A space follows indices 3 and 9, so a four-character input ends with a
                    // trailing space.
                    if (index == 3 || (index == 9 && index != 14)) maskedCard += " "
                }
                TransformedText(AnnotatedString(maskedCard),
                    object : OffsetMapping {
                        override fun transformedToOriginal(offset: Int): Int {
                            var newOffset = offset
                            // Transformed offsets up to 4 lie in the first group; 5 to 11 skip one
                            // space, 12 to 17 skip two, and anything past 17 clamps to 15.
                            if(newOffset > 4) {
                                if(newOffset <= 11) newOffset -= 1
                                else if(newOffset <= 17) newOffset -= 2
                                else newOffset = 15
                            }
                            return newOffset
                        }

                        override fun originalToTransformed(offset: Int): Int {
                            var newOffset = offset
                            // Original offset 4 maps to 5, just past the first space, and 10 maps
                            // to 12; anything past 15 clamps to the full length of 17.
                            if(newOffset > 3) {
                                if(newOffset <= 9) newOffset += 1
                                else if(newOffset <= 15) newOffset += 2
                                else newOffset = 17
                            }
                            return newOffset
                        }
                    }
                )
            }

            else -> {
                if(decomposedAndTransformedCardNumber.length >= 16)
                    decomposedAndTransformedCardNumber = decomposedAndTransformedCardNumber.slice(0..15)

                //4-4-4-4 for other cards
                for (index in decomposedAndTransformedCardNumber.indices) {
                    // cardType masking
                    val mask = if(maskEnabled)!(index >= 12 && index <= 16) && !showFirstDigits && !showLastDigits else false

                    // Indices 12 to 15 stay visible, so "4111111111111111" shows as "**** ****
                    // **** 1111" when neither flag is set.
                    maskedCard += if (mask) "*" else "${decomposedAndTransformedCardNumber[index]}"
                    if (index == 3 || index == 7 || index == 11) maskedCard += " "
                }

                TransformedText(AnnotatedString(maskedCard),
                    object : OffsetMapping {
                        override fun transformedToOriginal(offset: Int): Int {
                            var newOffset = offset
                            // Each group boundary skips one more space: 5 to 9 subtract one, 10 to
                            // 14 two, 15 to 19 three, and anything beyond 19 clamps to 16.
                            if(newOffset > 4) {
                                if(newOffset <= 9) newOffset -= 1
                                else if(newOffset <= 14) newOffset -= 2
                                else if(newOffset <= 19) newOffset -= 3
                                else newOffset = 16
                            }
                            return newOffset
                        }

                        override fun originalToTransformed(offset: Int): Int {
                            var newOffset = offset
                            // Original 8 maps to 10, and 16 maps to 19, the full length of four
                            // groups and three spaces.
                            if(newOffset > 3) {
                                if(newOffset <= 7) newOffset += 1
                                else if(newOffset <= 11) newOffset += 2
                                else if(newOffset <= 16) newOffset += 3
                                else newOffset = 19
                            }
                            return newOffset
                        }
                    }
                )
            }
        }
    }
}
