package com.meldalio.tworld.reusables.texts

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

/**
 * A Composable function that displays a text with a hyperlink.
 *
 * The [TWHyperlinkText] allows for rendering a full text while styling a specific substring
 * as a clickable link. When the link is clicked, it can trigger an action and open the associated URL.
 *
 * @param[modifier] A modifier for the Composable. This can be used to adjust layout and appearance.
 * @param[fullText] The complete text to be displayed; the first instance of [linkText] in it becomes the link.
 * @param[linkText] The specific substring within [fullText] that should be clickable.
 * @param[hyperLinkUrl] The URL to navigate to when the link is clicked.
 * @param[onClick] A callback function invoked when the link is clicked. Defaults to an empty lambda.
 * @param[textStyle] The [TextStyle] to apply to the entire text. Defaults to [TextStyle.Default].
 * @param[linkTextColor] The color of the clickable link text. Defaults to a colour of the current theme.
 * @param[linkTextFontWeight] The font weight for the clickable link text. Defaults to [FontWeight.Bold].
 * @param[linkTextDecoration] The text decoration (e.g., underline) for the clickable link text. Defaults to [TextDecoration.Underline].
 * @param[fontSize] The size of the font for the text. Defaults to [TextUnit.Unspecified].
 *
 * This Composable uses [androidx.compose.ui.text.AnnotatedString] to create styled text segments, allowing for different colors,
 * decorations, and sizes within the same text. It handles click events on the specified [linkText]
 * and triggers the provided [onClick] callback while also opening the given [hyperLinkUrl].
 */
@Composable
fun TWHyperlinkText(
    modifier: Modifier = Modifier,
    fullText: String,
    linkText: String,
    hyperLinkUrl: String,
    onClick: () -> Unit = {},
    textStyle: TextStyle = TextStyle.Default,
    linkTextColor: Color = LocalTWTheme.current.currentColours.text.link,
    linkTextFontWeight: FontWeight = FontWeight.Bold,
    linkTextDecoration: TextDecoration = TextDecoration.Underline,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    val annotatedText = buildAnnotatedString {
        append(fullText)
        // linkText must occur in fullText, and only its first occurrence is styled and annotated.
        val startIndex = fullText.indexOf(linkText)
        // endIndex is exclusive. For example, "Read terms" with linkText "terms" gives start 5 and
        // end 10.
        val endIndex = startIndex + linkText.length
        // This base span covers the whole text. The link span is added after it, so its colour
        // wins over the link range.
        addStyle(
            style = SpanStyle(
                color = LocalContentColor.current,
                fontSize = fontSize,
                fontWeight = textStyle.fontWeight,
                textDecoration = textStyle.textDecoration,
            ),
            start = 0,
            end = fullText.length,
        )
        addStyle(
            style = SpanStyle(
                color = linkTextColor,
                fontSize = fontSize,
                fontWeight = linkTextFontWeight,
                textDecoration = linkTextDecoration,
            ),
            start = startIndex,
            end = endIndex,
        )
        // The "URL" tag must match the tag queried in onClick; otherwise taps find no annotation.
        addStringAnnotation(
            tag = "URL",
            annotation = hyperLinkUrl,
            start = startIndex,
            end = endIndex,
        )
    }
    // This is read here because composition locals can only be read during composition, not inside
    // the click lambda.
    val uriHandler = LocalUriHandler.current

    // The click offset is a character index. Querying the range (it, it) returns only annotations
    // that cover that character, so taps outside the link do nothing.
    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = textStyle,
        onClick = {
            annotatedText.getStringAnnotations("URL", it, it).firstOrNull()?.let {
                // The callback runs before the URI opens, and it still runs when hyperLinkUrl is
                // empty.
                onClick.invoke()
                if (hyperLinkUrl.isNotEmpty()) {
                    // it.item is the hyperLinkUrl stored by the annotation above.
                    uriHandler.openUri(it.item)
                }
            }
        }
    )
}
