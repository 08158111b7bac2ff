/*
 * Builds AnnotatedString values with chosen substrings drawn bold, starting from either plain text
 * or an existing AnnotatedString. Only the first occurrence of each substring is bolded, and a
 * substring that is not found is skipped.
 */
package com.meldalio.tworld.reusables.texts

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import timber.log.Timber

object CustomBoldText {

    /**
     * Appends the whole text, then adds one bold span per substring; for "Pay now" and "now",
     * indexOf gives 4, so the span covers 4 until 7. An empty substring matches at 0 and yields a
     * zero-length span.
     */
    fun createBoldText(str: String, vararg boldStrings: String): AnnotatedString {
        val spannableString = AnnotatedString.Builder()
        spannableString.append(str)
        try {
            boldStrings.forEach { boldStr ->
                val startIndex = str.indexOf(boldStr)
                val endIndex = startIndex + boldStr.length

                if (startIndex != -1 && endIndex <= str.length) {
                    spannableString.addStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Normal
                        ), startIndex, endIndex
                    )
                }
            }
        }catch (e: StringIndexOutOfBoundsException) {
            // An index error is logged rather than thrown, and spans added before it stay in the
            // result.
            Timber.e("StringIndexOutOfBoundsException " + e.message)
        }
        return spannableString.toAnnotatedString()
    }

    fun applyBoldSpans(spannableString: AnnotatedString, vararg boldStrings: String): AnnotatedString {
        // Seeding the builder with the input keeps its text and existing styles; bold spans are
        // layered over them at indices found in the input's text.
        val spannableStringBuilder = AnnotatedString.Builder(spannableString)
        try {
            boldStrings.forEach { boldStr ->
                val startIndex = spannableString.indexOf(boldStr)
                val endIndex = startIndex + boldStr.length

                if (startIndex != -1 && endIndex <= spannableString.length) {
                    spannableString.apply {
                        spannableStringBuilder.addStyle(
                            SpanStyle(
                                fontWeight = FontWeight.Bold,
                                fontStyle = FontStyle.Normal
                            ), startIndex, endIndex
                        )
                    }
                }
            }
        } catch (e: StringIndexOutOfBoundsException) {
            Timber.e("StringIndexOutOfBoundsException " + e.message)
        }
        return spannableStringBuilder.toAnnotatedString()
    }

}
