/*
 * Renders a small Markdown subset as Compose text with tappable links. toAnnotatedString parses
 * the input with commonmark and walks each top-level block's children, and appendNode turns text,
 * emphasis, strong emphasis, hard breaks and links into styled spans, tagging links with string
 * annotations. MarkdownText displays that string and keeps the latest layout result so that a tap
 * can be mapped to a character offset, then to an annotation, then to a callback or an opened URI.
 * Taps only resolve after the first layout has stored a result.
 */
package com.valsaro.feature.commerce.reusables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper

import org.commonmark.node.Emphasis
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Link
import org.commonmark.node.Node
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text as TextNode
import org.commonmark.parser.Parser

@Composable
fun MarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    linkColor: Color =
        Color.Unspecified,
    textAlign: TextAlign = TextAlign.Start,
    textColor: Color = LocalTWTheme.current.currentColours().darkBorderThick.defaultText,
    onLinkClicked: ((String) -> Unit)? = null,
    onLinkClickedSecondary: ((String) -> Unit)? = null,
    onAppLinkClicked: ((String) -> Unit)? = null,
    tag: String? = null,
) {
    val uriHandler = LocalUriHandler.current
    // Filled by onTextLayout; until the first layout it is null, and taps on links are ignored.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Rebuilt on every recomposition. The default linkColor is Color.Unspecified rather than null,
    // so links take the coloured-underline branch with an unspecified colour. A non-null tag
    // replaces "URL" on ordinary links.
    val annotatedString = toAnnotatedString(text, linkColor, tag)

    Text(
        text = annotatedString,
        modifier =
            modifier
                .clickable {
                    // A click anywhere on the text calls every callback that was supplied, passing
                    // these fixed strings rather than a link destination.
                    onLinkClicked?.invoke("NATIVE")
                    onLinkClickedSecondary?.invoke("NATIVE_SECONDARY")
                    onAppLinkClicked?.invoke("URL_INAPP")
                }
                .pointerInput(annotatedString, onLinkClicked, onLinkClickedSecondary, onAppLinkClicked) {
                    detectTapGestures { pos ->
                        layoutResult.value?.let { layoutResult ->
                            val position = layoutResult.getOffsetForPosition(pos)
                            // Only the first annotation covering the tapped offset is used, and
                            // plain text matches none. For example, tapping "link" in the preview
                            // finds tag "NATIVE" and calls onLinkClicked("NATIVE"). Only
                            // "URL_INAPP" passes the link destination to its callback.
                            annotatedString
                                .getStringAnnotations(position, position)
                                .firstOrNull()
                                ?.also { span ->
                                    when (span.tag) {
                                        "NATIVE" -> onLinkClicked?.invoke("NATIVE")
                                        "URL_INAPP" -> onAppLinkClicked?.invoke(span.item)
                                        "URL" -> uriHandler.openUri(span.item)
                                        "NATIVE_SECONDARY" -> onLinkClickedSecondary?.invoke("NATIVE_SECONDARY")
                                        else -> uriHandler.openUri(span.item)
                                    }
                                }
                        }
                    }
                },
        color = textColor,
        textAlign = textAlign,
        onTextLayout = { layoutResult.value = it },
        style = style,
    )
}

/**
 * Node types without a branch below are dropped together with their children. Children are always
 * appended with a null linkColor and urlTag, so a link nested inside emphasis is underlined
 * without colour and tagged "URL".
 */
internal fun appendNode(
    builder: AnnotatedString.Builder,
    node: Node,
    linkColor: Color?,
    urlTag: String?,
) {
    when (node) {
        is TextNode -> {
            builder.append(node.literal.replace("<!NEWLINE>", "\n"))
        }
        is Emphasis -> {
            // Each pushStyle is matched by the pop after the children, so the italic span covers
            // exactly their text.
            builder.pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
            var child = node.firstChild
            while (child != null) {
                appendNode(builder, child, linkColor = null, urlTag = null)
                child = child.next
            }
            builder.pop()
        }
        is StrongEmphasis -> {
            builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
            var child = node.firstChild
            while (child != null) {
                appendNode(builder, child, linkColor = null, urlTag = null)
                child = child.next
            }
            builder.pop()
        }
        is HardLineBreak -> {
            builder.append("\n")
        }
        is Link -> {
            // Exactly one style is pushed on either path: underline only when linkColor is null,
            // otherwise underline plus colour, because linkColorModifier is non-null whenever
            // linkColor is.
            lateinit var linkStyle: SpanStyle
            val linkStyleNativeClick = SpanStyle(textDecoration = TextDecoration.Underline)
            val linkColorModifier =
                linkColor?.run { SpanStyle(color = this, textDecoration = TextDecoration.Underline) }
            if (linkColor == null) {
                linkStyle = linkStyleNativeClick
                builder.pushStyle(linkStyle)
            } else {
                linkColorModifier?.let {
                    linkStyle = it
                    builder.pushStyle(linkStyle)
                }
            }
            val destination = node.destination
            // The two reserved destinations become the "NATIVE" and "NATIVE_SECONDARY" tags, which
            // MarkdownText routes to the matching callbacks. Every other destination is stored
            // under urlTag, or "URL" when it is null.
            if (destination == "NATIVE_ACTION") {
                builder.pushStringAnnotation("NATIVE", destination)
            } else if (destination == "NATIVE_ACTION_SECONDARY") {
                builder.pushStringAnnotation("NATIVE_SECONDARY", destination)
            } else {
                builder.pushStringAnnotation(
                    tag = urlTag ?: "URL",
                    annotation = destination,
                )
            }
            var child = node.firstChild
            while (child != null) {
                appendNode(builder, child, linkColor = null, urlTag = null)
                child = child.next
            }
            // The first pop closes the annotation and the second closes the link style, the
            // reverse of the push order.
            builder.pop()
            builder.pop()
        }
    }
}

/**
 * Only two levels are walked: the document's blocks and each block's direct children. Text from
 * consecutive blocks is concatenated with no separator.
 */
internal fun toAnnotatedString(
    inputText: String,
    linkColor: Color?,
    urlTag: String?,
): AnnotatedString {
    // Newlines are replaced by a placeholder before parsing and restored in text nodes.
    return inputText.replace("\n", "<!NEWLINE>").run {
        // A new parser with default settings is built on every call.
        val parser = Parser.Builder().build()

        val node = parser.parse(this)
        AnnotatedString.Builder().also { builder ->
            var child = node.firstChild
            while (child != null) {
                var subNode = child.firstChild
                while (subNode != null) {
                    appendNode(
                        builder = builder,
                        node = subNode,
                        linkColor = linkColor,
                        urlTag = urlTag,
                    )
                    subNode = subNode.next
                }
                child = child.next
            }
        }.toAnnotatedString()
    }
}

@Preview
@Composable
private fun MarkdownComposerSamplePreview() =
    TWThemeWrapper {
        // The link targets NATIVE_ACTION, so it carries the "NATIVE" annotation. With no callbacks
        // supplied, tapping it does nothing.
        MarkdownText(text = "Sample **bold**, *italic* and [link](NATIVE_ACTION) text")
    }
