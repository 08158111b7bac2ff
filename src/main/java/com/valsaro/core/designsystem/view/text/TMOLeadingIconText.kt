/*
 * Draws text with an icon placed as inline content at the start of the first paragraph. Lines that
 * wrap are indented by the icon width, so they line up under the text instead of under the icon.
 * Both public paths build the same annotated string and the same inline content map. They then
 * hand these to Material Text or to the link text composable. The String overload only wraps its
 * input in an AnnotatedString. The placeholder id written into the string and the key of the map
 * both come from one shared constant, so they always match.
 */
package com.valsaro.core.designsystem.view.text

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valsaro.core.designsystem.view.link.TMOInlineLinkTextWithInlineContent

/**
 * A composable function that displays a leading icon on the left side of a text.
 */
@Composable
fun TMOLeadingIconText(
    icon: @Composable BoxScope.() -> Unit,
    iconSize: DpSize,
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    iconContentDescription: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
) {
    // Density is read once and used for two things: the indent conversion and the placeholder
    // size.
    val density = LocalDensity.current
    val modifiedText = buildLeadingIconText(
        text = text,
        density = density,
        iconWidthDp = iconSize.width.value,
        iconContentDescription = iconContentDescription
    )

    // Text fills the placeholder slot from the map entry whose key equals the id appended in the
    // string.
    Text(
        text = modifiedText,
        modifier = modifier,
        color = color,
        inlineContent = leadingIconInlineContent(
            density = density,
            icon = icon,
            iconSize = iconSize
        ),
        style = style,
    )
}

@Composable
fun TMOLeadingIconText(
    icon: @Composable BoxScope.() -> Unit,
    iconSize: DpSize,
    text: String,
    modifier: Modifier = Modifier,
    iconContentDescription: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current
) = TMOLeadingIconText(
    icon = icon,
    iconSize = iconSize,
    text = AnnotatedString(text),
    modifier = modifier,
    iconContentDescription = iconContentDescription,
    color = color,
    style = style
)

@Composable
fun TMOLeadingIconLinkText(
    icon: @Composable BoxScope.() -> Unit,
    iconSize: DpSize,
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    iconContentDescription: String? = null,
    style: TextStyle = LocalTextStyle.current,
    onLinkClick: ((url: String) -> Unit)? = null,
) {
    // This is the same construction as the plain variant, except that onLinkClick is passed
    // through to the link text.
    val density = LocalDensity.current
    val modifiedText = buildLeadingIconText(
        text = text,
        density = density,
        iconWidthDp = iconSize.width.value,
        iconContentDescription = iconContentDescription
    )

    TMOInlineLinkTextWithInlineContent(
        text = modifiedText,
        modifier = modifier,
        inlineContent = leadingIconInlineContent(
            density = density,
            icon = icon,
            iconSize = iconSize
        ),
        style = style,
        onLinkClick = onLinkClick,
    )
}

/**
 * The placeholder is sized in sp, which font scale enlarges. Dividing the dp value by fontScale
 * cancels that enlargement. For example, a 24dp icon at fontScale 1.5 becomes 16sp, which renders
 * at 24dp again.
 */
private fun leadingIconInlineContent(
    density: Density,
    icon: @Composable BoxScope.() -> Unit,
    iconSize: DpSize
) = mapOf(
    InlineContent to InlineTextContent(
        Placeholder(
            iconSize.width.value.div(density.fontScale).sp,
            iconSize.height.value.div(density.fontScale).sp,
            PlaceholderVerticalAlign.TextCenter
        )
    ) {
        // The Box fixes the icon's drawn size to iconSize in dp and centers the icon within it.
        Box(
            modifier = Modifier.size(iconSize.width, iconSize.height),
            contentAlignment = Alignment.Center
        ) {
            icon()
        }
    }
)

private fun buildLeadingIconText(
    text: AnnotatedString,
    density: Density,
    iconWidthDp: Float,
    iconContentDescription: String?
): AnnotatedString = buildAnnotatedString {

    // Converting through the density keeps the indent of wrapped lines equal to the icon width in
    // dp at any font scale.
    val iconTextIndent = with(density) {
        // Only restLine is set, because on the first line the icon placeholder already takes up
        // the icon width. At fontScale 2, a 24dp icon gives a 12sp indent.
        TextIndent(
            restLine = iconWidthDp.dp
                .toSp()
        )
    }

    withStyle(
        style = ParagraphStyle(
            textIndent = iconTextIndent
        )
    ) {
        // In composable, Text's inlineContent provides an "inline holder" in which
        // users can put any elements inside the text.
        if (iconContentDescription != null) {
            // This alternate text is used for accessibility. A space is added only when text
            // follows, so the description does not run into the first word. With empty text, the
            // description stands alone.
            appendInlineContent(
                id = InlineContent,
                alternateText = iconContentDescription + if (text.isNotEmpty()) " " else "",
            )
        } else {
            // Without a description, the replacement character is used as the alternate text.
            appendInlineContent(id = InlineContent, alternateText = "\uFFFD")
        }

        // The text is appended inside the same paragraph style, so the hanging indent applies to
        // all of its wrapped lines.
        append(text)
    }
}

/**
 * This single id ties the appended placeholder to its entry in the inline content map.
 */
private const val InlineContent = "icon"
