/*
 * Renders a list of strings as a single Text built from one AnnotatedString. Each item gets its
 * own paragraph-styled span holding a bullet glyph, two tab characters and the item text. The
 * padding is read from the LocalTWValues composition local and the text color from the TMOTheme
 * text colors, so both depend on the enclosing composition.
 */
package com.meldalio.tworld.reusables.lists

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.mediumTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun TWBulletsList(list: List<String>) {

    // Only the first line of each paragraph is indented by 12.sp; a long item that wraps starts
    // its later lines at the paragraph's left edge.
    val style =
        ParagraphStyle(
            textIndent =
                TextIndent(
                    firstLine = 12.sp, // Indentation for the first line
                ),
        )

    val annotatedStringBuilder = AnnotatedString.Builder()

    // Each item is appended under its own ParagraphStyle, so each becomes a separate paragraph on
    // its own line without an explicit newline; an empty list gives an empty string inside the
    // padded Text.
    list.forEach { item ->
        annotatedStringBuilder.withStyle(style) {
            append("•")
            append("\t\t")
            append(item)
        }
    }

    val annotatedString = annotatedStringBuilder.toAnnotatedString()

    // Start and top padding share the bulletPadding value, and no end or bottom padding is added.
    Text(
        text = annotatedString,
        modifier =
            Modifier.padding(
                start = LocalTWValues.current.paddings.bulletPadding,
                top = LocalTWValues.current.paddings.bulletPadding,
            ),
        color = TMOTheme.colorScheme.textColors.primary,
        style = mediumTextStyle,
    )
}

@Composable
fun TWBulletsListPreview() {
    TWBulletsList(list = listOf("Active", "Inactive", "Account", "Online", "Customer"))
}
