/*
 * Builds an AnnotatedString in which each ®, ™, ℠, ℗ and © character gets its own span, raised
 * slightly above the baseline.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.BaselineShift

@Composable
fun styleTrademarks(text: String, style: TextStyle): AnnotatedString {
    val builder = AnnotatedString.Builder()
    builder.append(text)

    // Indices are collected first, then each gets a one-character span; for "Brand™" index 5 gets
    // the range 5 to 6.
    val trademarkIndices = mutableListOf<Int>()
    text.forEachIndexed { index, char ->
        if (char == '®' || char == '™' || char == '℠' || char == '℗' || char == '©') {
            trademarkIndices.add(index)
        }
    }

    // Colour, size, font style and family are copied from the given style but weight is not; the
    // positive 0.2 baseline shift lifts the symbol.
    trademarkIndices.forEach { index ->
        builder.addStyle(
            SpanStyle(
                color = style.color,
                fontSize = style.fontSize,
                fontStyle = style.fontStyle,
                fontFamily = style.fontFamily,
                baselineShift = BaselineShift(0.2f)
            ),
            start = index,
            end = index + 1
        )
    }

    return builder.toAnnotatedString()
}
