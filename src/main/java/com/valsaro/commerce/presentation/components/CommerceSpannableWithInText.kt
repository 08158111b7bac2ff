package com.valsaro.commerce.presentation.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString

/**
 * A composable function that displays a text composable with a portion of the text highlighted.
 * This is useful for highlighting important parts of a longer string of text.
 *
 * @param modifier [Modifier] The modifier to apply to the text composable.
 * @param textStyle [TextStyle] The text style to apply to the text composable.
 * @param originalText [String] The text to display in the text composable.
 * @param placeHolderList [ArrayList<Pair<String, SpanStyle>>] A list of pairs containing the text to highlight and the style to apply to it.
 */
@Composable
fun CommerceSpannableWithInText(
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    originalText: String,
    placeHolderList: ArrayList<Pair<String, SpanStyle>>,
) {
    val annotatedString = highlightPlaceholders(originalText, placeHolderList)
    Text(
        text = annotatedString,
        modifier = modifier,
        style = textStyle,
    )
}

/**
 * A function that takes a string and a list of pairs containing text to highlight and the style to apply to it.
 * This function returns a [AnnotatedString] with the specified words highlighted.
 * This is achieved by looping through the pairs, finding the first position of the highlight text in the string,
 * and rebuilding the AnnotatedString with the specified style added to the highlighted text.
 *
 * @param originalText [String] The text to highlight portions of.
 * @param placeHolderList [ArrayList<Pair<String, SpanStyle>>] A list of pairs containing the text to highlight and the style to apply to it.
 *
 * @return [AnnotatedString] An AnnotatedString with the specified words highlighted.
 */
fun highlightPlaceholders(
    originalText: String,
    placeHolderList: ArrayList<Pair<String, SpanStyle>>,
): AnnotatedString {
    // Start from an unstyled copy so each pass can re-append the previous result and keep the
    // styles already added.
    var result = buildAnnotatedString { append(originalText) }

    // Pairs apply in list order, only the first occurrence of each text is styled, and text that
    // isn't found is skipped.
    placeHolderList.forEach { pair ->
        if (originalText.contains(pair.first)) {
            // The result holds the same characters as originalText, so these offsets line up. An
            // empty placeholder gives a zero-length range at 0.
            val start = result.indexOf(pair.first)
            // For example, "Pay $10 today" with "$10" gives start 4 and end 7.
            val end = start + pair.first.length
            result = buildAnnotatedString {
                // Append the entire text
                append(result)

                // Apply style to the specific portion of text
                addStyle(pair.second, start, end)
            }
        }
    }
    return result
}
