/*
 * Builds a single annotated string that numbers each entry from 1 and puts every entry in its own
 * paragraph, then draws the whole list as one Text. Each paragraph's first line is indented by
 * 12.sp.
 */
package com.valsaro.feature.commerce.reusables

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.theme.currentDimensions

@Composable
fun TWOrderedList(
    list: List<String>,
    style: TextStyle = LocalTextStyle.current
) {
    // Only the first line of each paragraph is indented, so wrapped lines start at the padded
    // edge.
    val paragraphStyle = ParagraphStyle(textIndent = TextIndent(firstLine=12.sp))

    val text = buildAnnotatedString {
        list.forEachIndexed {index,string->
            withStyle(style = paragraphStyle) {
                // For index 0 and "Active", these three appends produce "1.\tActive\n". The
                // printed number is always one more than the list index.
                append("${index + 1}.\t")
                append(string)
                append("\n")
            }
        }
    }
    Text(
        text = text,
        modifier = Modifier.padding(start = currentDimensions().spacing8.dp, top = currentDimensions().spacing2.dp),
        color = TMOTheme.colorScheme.textColors.primary,
        style = style,
    )
}

@Preview
@Composable
fun TWOrderedListPreview() {
    TWOrderedList(listOf("Active", "Inactive", "Account", "Online", "Customer"))
}
