/*
 * Converts a markdown string into a styled AnnotatedString with commonmark and shows it in a
 * Compose Text whose taps are mapped back to link annotations. toAnnotatedString parses the input
 * and hands each top-level block's children to appendMarkdownNode. That function recurses through
 * emphasis, links and list items, pushing span styles and string annotations tagged URL, NATIVE or
 * NATIVE_SECONDARY. MarkdownText keeps the latest TextLayoutResult from onTextLayout so a tap
 * position can be turned into a character offset and matched to an annotation. firstLinkTarget
 * reuses the same conversion to read a link destination without rendering anything.
 */
package com.valsaro.commerce.presentation.components.reusable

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

import org.commonmark.node.Emphasis
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text as TextNode
import org.commonmark.parser.Parser

@Composable
fun MarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    linkColor: Color = Color.Unspecified,
    textAlign: TextAlign = TextAlign.Start,
    textColor: Color = LocalTWTheme.current.currentColours().text.primary,
    onLinkClicked: ((value: String) -> Unit)? = null,
    onLinkClickedSecondary: ((value: String) -> Unit)? = null
) {
    val uriHandler = LocalUriHandler.current
    // Holds the last layout so the tap handler can map pixels to character offsets; it stays null
    // until the first layout pass, and taps before then do nothing.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Rebuilt on every recomposition; linkColor is a non-null Color here, so links always take the
    // coloured underline branch in appendMarkdownNode.
    val annotatedString = toAnnotatedString(
        text,
        linkColor
    )

    // A click anywhere on the text reports both the native and the secondary action, separately
    // from the annotation lookup below.
    val updatedModifier = modifier
        .clickable(onClick = {
            onLinkClicked?.invoke("NATIVE")
            onLinkClickedSecondary?.invoke("NATIVE_SECONDARY")
        })
        .pointerInput(annotatedString, onLinkClicked, onLinkClickedSecondary) {
            // pointerInput is keyed on the string and both callbacks, so this detector restarts
            // with current values whenever they change.
            detectTapGestures { pos ->
                layoutResult.value?.let { layoutResult ->
                    val position = layoutResult.getOffsetForPosition(pos)
                    // A zero-width range returns the annotations covering that offset and only the
                    // first is used, e.g. a tap on "here" in [here](NATIVE_ACTION) finds tag
                    // NATIVE.
                    annotatedString.getStringAnnotations(position, position).firstOrNull()
                        ?.let { annotation ->
                            if (annotation.tag == "URL") {
                                uriHandler.openUri(annotation.item)
                                // Unlike the native cases, the callback gets the link's visible
                                // text rather than its destination, e.g. "docs" for [docs](page).
                                onLinkClicked?.invoke(
                                    annotatedString.subSequence(
                                        annotation.start,
                                        annotation.end
                                    ).toString()
                                )
                            }
                            if (annotation.tag == "NATIVE") {
                                onLinkClicked?.invoke("NATIVE")
                            }
                            if (annotation.tag == "NATIVE_SECONDARY") {
                                onLinkClickedSecondary?.invoke("NATIVE_SECONDARY")
                            }
                        }

                }
            }
        }

    Text(
        text = annotatedString,
        modifier = updatedModifier,
        style = style,
        onTextLayout = {
            layoutResult.value = it
        },
        color = textColor,
        textAlign = textAlign
    )
}

/**
 * Appends one commonmark node to the builder, recursing into its children; color is the link
 * colour, and null means links get only an underline. Node types not matched here add nothing, and
 * neither do their children.
 */
fun AnnotatedString.Builder.appendMarkdownNode(node: Node, color: Color?) {
    when (node) {
        is TextNode -> {
            append(node.literal.replace("<!NEWLINE>", "\n"))
        }

        is Emphasis -> {
            pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
            var child = node.firstChild
            while (child != null) {
                // Passing null means a link nested in italics is underlined without the link
                // colour.
                appendMarkdownNode(child, null)
                child = child.next
            }
            pop()
        }

        is StrongEmphasis -> {
            pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
            var child = node.firstChild


            while (child != null) {
                // Bold keeps the caller's colour, so links inside bold text stay coloured.
                appendMarkdownNode(child, color)
                child = child.next
            }
            pop()
        }

        is HardLineBreak -> {
            append("\n")
        }

        is Link -> {

            val linkStyle = SpanStyle(textDecoration = TextDecoration.Underline)
            // Exactly one of the two styles is pushed, so the two pops below always balance one
            // style and one annotation.
            val linkStyleColored = if (color != null) {
                SpanStyle(
                    color = color,
                    textDecoration = TextDecoration.Underline
                )
            } else {
                null
            }

            if (color == null) {
                pushStyle(linkStyle)
            } else if (linkStyleColored != null) {
                pushStyle(linkStyleColored)
            }
            // The destination picks the tag: NATIVE_ACTION and NATIVE_ACTION_SECONDARY become
            // native tags and anything else becomes URL; the annotation item is always the raw
            // destination.
            when (node.destination) {
                "NATIVE_ACTION" -> {
                    pushStringAnnotation("NATIVE", node.destination)
                }

                "NATIVE_ACTION_SECONDARY" -> {
                    pushStringAnnotation("NATIVE_SECONDARY", node.destination)

                }

                else -> {
                    pushStringAnnotation("URL", node.destination)
                }
            }
            var child = node.firstChild
            while (child != null) {
                appendMarkdownNode(child, null)
                child = child.next
            }

            pop()
            pop()
        }

        is ListItem -> {
            append("•   ")
            // Reads the inline children of the item's first block, so only that block's content
            // follows the bullet.
            var child = node.firstChild.firstChild
            while (child != null) {
                appendMarkdownNode(child, color)
                child = child.next
            }
        }
    }
}

/**
 * Walks two levels, each top-level block and its direct children; deeper nodes are reached only
 * through appendMarkdownNode, and consecutive blocks are joined with no separator.
 */
fun toAnnotatedString(inputText: String, color: Color?): AnnotatedString {
    // Newlines are swapped for a placeholder so the parser keeps them as text
    val rawText = inputText.replace("\n", "<!NEWLINE>")
    val parser = Parser.Builder().build()
    val document = parser.parse(rawText)
    return buildAnnotatedString {
        var node: Node? = document.firstChild
        while (node != null) {
            var child: Node? = node.firstChild
            while (child != null) {
                appendMarkdownNode(child, color)
                child = child.next
            }
            node = node.next
        }
    }
}

/**
 * Returns the item of the first annotation found, which is the raw destination, such as a URL or
 * NATIVE_ACTION; returns null when the text has no link.
 */
fun firstLinkTarget(text: String): String? {
    val ann = toAnnotatedString(text, null)
    return ann.getStringAnnotations(0, ann.length).firstOrNull()?.item
}
