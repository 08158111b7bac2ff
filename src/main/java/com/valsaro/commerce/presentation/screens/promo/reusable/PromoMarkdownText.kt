/*
 * Renders a markdown string as an optional heading followed by paragraphs in one column whose
 * accessibility semantics are merged. One leading newline is dropped first, then a first line
 * starting with '#' becomes the heading and the rest becomes the body. The body is split into
 * non-empty lines, and each line is trimmed and drawn by MarkdownText in the paragraph style.
 */
package com.valsaro.commerce.presentation.screens.promo.reusable

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.valsaro.commerce.presentation.components.reusable.MarkdownText
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun PromoMarkdownText(
    modifier: Modifier = Modifier,
    markDownText: String,
    headingTextStyle: TextStyle,
    paragraphTextStyle: TextStyle
) {

    // Only one newline is removed, so "\n\n# Sale\nText" still starts with a newline and gets no
    // heading.
    val markDownText = if (markDownText.startsWith("\n")) markDownText.drop(1) else markDownText

    // A first line starting with '#' is the heading; everything after it is the body
    val (headingText, text) = if (markDownText.startsWith("#")) {
        val lineEnd = markDownText.indexOf('\n')
        if (lineEnd != -1) {
            markDownText.substring(0, lineEnd).replace("#", "") to markDownText.substring(lineEnd + 1)
        } else {
            // Input with no newline, such as "# Sale", gets no heading and is shown as the
            // paragraph "# Sale".
            null to markDownText
        }
    } else {
        null to markDownText
    }
    val heading = headingText?.let { headingValue ->
        buildAnnotatedString {
            withStyle(headingTextStyle.toSpanStyle()) {
                append(headingValue.trim())
            }
        }
    }
    // Only truly empty lines are dropped; a line of spaces stays and renders as an empty paragraph
    // after trimming.
    val segments = text.split("\n")
        .filter { it.isNotEmpty() }

    Column(
        verticalArrangement = Arrangement.spacedBy(TWValues.spacing.small),
        horizontalAlignment = Alignment.Start,
        modifier = modifier.focusable().semantics(mergeDescendants = true) {}
    ) {

        if (heading != null) {
            TMText(heading.text, Modifier.focusable(), style = headingTextStyle)
        }

        segments.forEach {
            MarkdownText(
                it.trim(),
                Modifier.focusable(),
                paragraphTextStyle,
                textColor = TMOTheme.colorScheme.text.primary
            )
        }
    }

}
