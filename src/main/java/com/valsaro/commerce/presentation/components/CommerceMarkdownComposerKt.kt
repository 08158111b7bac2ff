/*
 * Renders a Markdown string as styled Compose text. toAnnotatedString parses it with commonmark
 * and walks its inline nodes, and appendMarkdownNode maps italic, bold, hard breaks and links to
 * nested span styles and string annotations, which CommerceMarkdownText then draws. A tap is
 * turned into a character offset through the last layout stored by onTextLayout, and the
 * annotation at that offset picks the action. URL tags open through the platform URI handler,
 * while the two native tags call the matching callback. Taps do nothing until a layout has been
 * reported.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper

import org.commonmark.node.Emphasis
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Link
import org.commonmark.node.Node
import org.commonmark.node.StrongEmphasis
import org.commonmark.parser.Parser

@Composable
fun CommerceMarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    linkColor: Color = Color.Unspecified,
    textAlign: TextAlign = TextAlign.Start,
    textColor: Color = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick,
    onLinkClicked: ((link: String) -> Unit)? = null,
    onLinkClickedSecondary: ((link: String) -> Unit)? = null
) {
    val uriHandler = LocalUriHandler.current

    // 🔹 TextLayoutResult resmini tutacak state
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    // 🔹 AnnotatedString'i daha önceden oluşturuyoruz
    val annotatedText = toAnnotatedString(text, linkColor)

    Text(
        modifier = modifier
            .clickable {
                // The clickable handler calls both callbacks with fixed strings, whichever
                // annotation, if any, lies under the tap.
                onLinkClicked?.invoke("NATIVE")
                onLinkClickedSecondary?.invoke("NATIVE_SECONDARY")
            }
            .pointerInput(annotatedText, onLinkClicked, onLinkClickedSecondary) {
                detectTapGestures { pos ->
                    // 🔹 layoutResult içinde TextLayoutResult varsa işlemi gerçekleştir
                    layoutResult.value?.let { result ->
                        val offset = result.getOffsetForPosition(pos)
                        // Querying the range offset..offset returns the annotations covering that
                        // one character. If several cover it, only the first is used.
                        val annotation = annotatedText
                            .getStringAnnotations(offset, offset)
                            .firstOrNull()

                        annotation?.let {
                            // Normal link işlemi
                            if (it.tag == "URL") {
                                uriHandler.openUri(it.item)
                            }

                            // Native link işlemi
                            if (it.tag == "NATIVE" && onLinkClicked != null) {
                                // The callbacks receive fixed tag strings, not the link
                                // destination.
                                onLinkClicked.invoke("NATIVE")
                            }

                            // ikinci native işlemi
                            if (it.tag == "NATIVE_SECONDARY" && onLinkClickedSecondary != null) {
                                onLinkClickedSecondary.invoke("NATIVE_SECONDARY")
                            }
                        }
                    }
                }
            },
        style = style,
        text = annotatedText,
        onTextLayout = { layoutResult.value = it },
        textAlign = textAlign,
        color = textColor
    )
}

/**
 * Recurses through children while pushing and popping styles in matching pairs. Node types not
 * listed, such as soft line breaks or inline code, add nothing, and neither do their children.
 */
fun appendMarkdownNode(
    builder: AnnotatedString.Builder,
    node: Node,
    linkColor: Color?
) {
    when (node) {
        is org.commonmark.node.Text -> builder.append(node.literal.replace("<!NEWLINE>", "\n"))

        is Emphasis -> {
            builder.pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
            var child = node.firstChild
            while (child != null) {
                // Children always get a null linkColor, so a link nested inside emphasis is
                // underlined but keeps the default colour.
                appendMarkdownNode(builder, child, null)
                child = child.next
            }
            builder.pop()
        }

        is StrongEmphasis -> {
            builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
            var child = node.firstChild
            while (child != null) {
                appendMarkdownNode(builder, child, null)
                child = child.next
            }
            builder.pop()
        }

        is HardLineBreak -> {
            builder.append("\n")
        }

        is Link -> {
            val linkStyle = SpanStyle(textDecoration = TextDecoration.Underline)
            val customLinkStyle = linkColor?.let {
                SpanStyle(color = it, textDecoration = TextDecoration.Underline)
            }
            // A style is pushed on both branches, because customLinkStyle is non-null whenever
            // linkColor is. This keeps the two pops below balanced.
            if (linkColor == null) {
                builder.pushStyle(linkStyle)
            } else {
                customLinkStyle?.let {
                    builder.pushStyle(it)
                }
            }

            // NATIVE_ACTION and NATIVE_ACTION_SECONDARY map to the two native tags. Every other
            // destination becomes a URL annotation.
            if (node.destination == "NATIVE_ACTION") {
                builder.pushStringAnnotation("NATIVE", node.destination)
            } else if (node.destination == "NATIVE_ACTION_SECONDARY") {
                builder.pushStringAnnotation("NATIVE_SECONDARY", node.destination)
            } else {
                builder.pushStringAnnotation("URL", node.destination)
            }

            var child = node.firstChild
            while (child != null) {
                appendMarkdownNode(builder, child, null)
                child = child.next
            }
            // The pops run in reverse push order: the first closes the annotation, the second the
            // link style.
            builder.pop()
            builder.pop()
        }
    }
}

fun toAnnotatedString(inputText: String, linkColor: Color?): AnnotatedString {
    // Newlines are swapped for a marker before parsing, and appendMarkdownNode turns them back
    // into line breaks inside Text nodes.
    val processedInputText = inputText.replace("\n", "<!NEWLINE>")
    // A new parser is built on each call, and CommerceMarkdownText calls this on every
    // recomposition without caching the result.
    val builder = Parser.builder().build()
    val document = builder.parse(processedInputText)
    return buildAnnotatedString {
        // Only the direct children of top-level blocks are walked, and nothing is added between
        // blocks, so text from two paragraphs runs together.
        var block = document.firstChild
        while (block != null) {
            var child = block.firstChild
            while (child != null) {
                appendMarkdownNode(this, child, linkColor)
                child = child.next
            }
            block = block.next
        }
    }
}

/**
 * The sample covers bold, italic, an external link and both native actions. No callbacks are
 * passed, so tapping the native links does nothing.
 */
@Composable
private fun MarkdownComposerSamplePreview() {
    TWThemeWrapper {
        CommerceMarkdownText(
            text = "**bu text bold**\n*bu text italic*\n" +
                "[bu linki diğer uyg.aç](https://shop.example/)\n" +
                "[bu linki uygulama içi işle](NATIVE_ACTION)\n" +
                "[bu linki diğer uygulama içi işle](NATIVE_ACTION_SECONDARY)"
        )
    }
}
