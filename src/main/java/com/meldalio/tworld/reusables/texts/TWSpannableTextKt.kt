/*
 * Joins ordered text/style pairs into one AnnotatedString, with one pushed style per segment, and
 * shows it through TWAnnotatedText with the base textStyle.
 */
package com.meldalio.tworld.reusables.texts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

@Composable
fun TWSpannableText(
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    textWithStyles: ArrayList<Pair<String, SpanStyle?>>
) {
    val spannableString = AnnotatedString.Builder().apply {
        textWithStyles.forEach {
            // A null style becomes an empty SpanStyle, so that segment keeps only the base
            // textStyle.
            val spanStyle = it.second ?: SpanStyle()
            val idx = pushStyle(spanStyle)
            try {
                append(it.first)
            } finally {
                pop(idx)
            }
        }
    }.toAnnotatedString()

    TWAnnotatedText(
        text = spannableString,
        style = textStyle,
        modifier = modifier
    )
}
