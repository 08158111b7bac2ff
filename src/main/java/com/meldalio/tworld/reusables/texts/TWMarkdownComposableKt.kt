/*
 * Renders a Markdown string in Compose in one of two ways: as a single Text built from an
 * AnnotatedString, or as a FlowRow of separate Text items, one per word or link run. Both paths
 * swap each newline for a placeholder, parse the result with commonmark, then walk the node tree.
 * appendMarkdownNode turns text, emphasis, strong emphasis, hard breaks and links into styled
 * spans with string annotations. renderMarkdownNode emits composables recursively and carries
 * italic, bold and the link tag and destination down through its parameters. Link destinations
 * NATIVE_ACTION and NATIVE_ACTION_SECONDARY become callback tags, and any other destination is
 * opened with the platform URI handler.
 */
@file:JvmName("TWMarkdownComposableKt")

package com.meldalio.tworld.reusables.texts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import org.commonmark.node.Emphasis
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Link
import org.commonmark.node.Node
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text as MdText
import org.commonmark.parser.Parser

/**
 * Emits composables for a node in two phases: if the node is itself a leaf MdText it draws that
 * text, then it walks the node's children and recurses with updated formatting. It is meant to run
 * inside a FlowRow, so each Text and Spacer becomes a separate flow item.
 */
@Composable
fun renderMarkdownNode(
  node: Node,
  style: TextStyle = LocalTextStyle.current,
  textAlign: TextAlign = TextAlign.Start,
  color: Color = Color.Unspecified,
  fontSize: TextUnit = TextUnit.Unspecified,
  linkColor: Color = Color.Unspecified,
  onLinkClicked: ((String) -> Unit)? = null,
  tag: String = "",
  destination: String = "",
  isItalic: Boolean = false,
  isBold: Boolean = false
) {
  val uriHandler = LocalUriHandler.current
  // A leaf text node has no first child, so the leaf branch below runs and the loop is skipped.
  var child = node.firstChild

  if (child == null &&
    node is MdText
  ) {
    val mdParagraph: MdText = node
    if (mdParagraph.literal.contains("\n")) {
      // A newline at index 0 puts a full-width, zero-height spacer before the text, which forces
      // the FlowRow onto a new row; for example "\nfoo" gives a spacer, then " foo".
      if (mdParagraph.literal.indexOf("\n") == 0) {
        Spacer(
          modifier = Modifier
            .fillMaxWidth()
            .height(0.dp)
        )
      }
    }
    // The split below removes spaces, so a leading space is added back to keep neighbouring words
    // apart, and newlines are dropped because the spacers stand in for them.
    val textToDisplay: String = " " + mdParagraph.literal.replace("\n", "")

    Text(
      modifier = Modifier.clearAndSetSemantics {},
      text = textToDisplay,
      style = style,
      fontStyle = if (isItalic) FontStyle.Italic else FontStyle.Normal,
      fontWeight = if (isBold) FontWeight.ExtraBold else FontWeight.Normal,
      textAlign = textAlign,
      fontSize = fontSize,
      color = color
    )
    if (mdParagraph.literal.contains("\n")) {
      // A newline after the first character puts the spacer after the text instead; for example
      // "foo\n" draws " foo" and then the next item starts a new row.
      if (mdParagraph.literal.indexOf("\n") > 0) {
        Spacer(
          modifier = Modifier
            .fillMaxWidth()
            .height(0.dp)
        )
      }
    }
  }
  while (child != null) {
    if (child is MdText) {
      val mdParagraph: MdText = child
      val pChildFirstText = mdParagraph.literal
      // Restores the line breaks that were swapped for the placeholder before parsing.
      val textToDisplay: String = pChildFirstText.replace("<!NEWLINE>", "\n")
      // The tag is non-empty only inside a Link subtree, and then the whole run is drawn as one
      // underlined clickable Text instead of being split into words.
      if (tag.isNotEmpty()) {
        Text(
          text = textToDisplay,
          modifier = Modifier
            .clickable {
                // URL opens the destination; the native tags pass their own name to onLinkClicked
                // and do nothing when that callback is null.
                if (tag == "URL") {
                    uriHandler.openUri(destination)
                }
                if (tag == "NATIVE") {
                    onLinkClicked?.invoke("NATIVE")
                }
                if (tag == "NATIVE_SECONDARY") {
                    onLinkClicked?.invoke("NATIVE_SECONDARY")
                }
            }
            .semantics {
              // Adds a Link or Button hint to the spoken text, depending on the tag.
              contentDescription = textToDisplay + if (tag == "URL") " \n Link" else "\n Button"
            },
          style = style,
          fontStyle = if (isItalic) FontStyle.Italic else FontStyle.Normal,
          fontWeight = if (isBold) FontWeight.ExtraBold else FontWeight.Normal,
          textAlign = textAlign,
          fontSize = fontSize,
          color = color,
          textDecoration = TextDecoration.Underline
        )
      } else {

        // The regex splits on every space and at each position that follows a newline and comes
        // before a character that is neither a newline nor a space; for example "a b\nc" becomes
        // "a", "b\n", "c". Each piece is re-entered as a childless MdText, so it takes the leaf
        // branch above.
        if (textToDisplay.length > 1) {
          // Render each word separately so the flow row can wrap between words
          textToDisplay.split(Regex(" |(?<=\n)(?=[^\n ])"))
            .forEach { textEach ->
              renderMarkdownNode(
                MdText(textEach),
                style = style,
                textAlign = textAlign,
                color = color,
                fontSize = fontSize,
                linkColor = linkColor,
                onLinkClicked = onLinkClicked,
                tag = tag,
                destination = destination,
                isItalic = isItalic,
                isBold = isBold
              )
            }
        } else {

          // Text of one character or less applies the same spacer rule as the leaf branch; for
          // example a lone "\n" gives a spacer followed by " ".
          if (textToDisplay.contains("\n")) {
            if (textToDisplay.indexOf("\n") == 0) {
              Spacer(
                modifier = Modifier
                  .fillMaxWidth()
                  .height(0.dp)
              )
            }
          }
          val textTemp: String = " " + textToDisplay.replace("\n", "")

          Text(
            modifier = Modifier.clearAndSetSemantics {},
            text = textTemp,
            style = style,
            fontStyle = if (isItalic) FontStyle.Italic else FontStyle.Normal,
            fontWeight = if (isBold) FontWeight.ExtraBold else FontWeight.Normal,
            textAlign = textAlign,
            fontSize = fontSize,
            color = color
          )
          if (textToDisplay.contains("\n")) {
            if (textToDisplay.indexOf("\n") > 0) {
              Spacer(
                modifier = Modifier
                  .fillMaxWidth()
                  .height(0.dp)
              )
            }
          }
        }
      }
    } else if (child is Emphasis) {
      // Children render italic while the current bold flag is kept, so strong emphasis nested
      // inside emphasis gets both.
      renderMarkdownNode(
        child,
        style = style,
        textAlign = textAlign,
        color = color,
        fontSize = fontSize,
        linkColor = linkColor,
        onLinkClicked = onLinkClicked,
        tag = tag,
        destination = destination,
        isBold = isBold,
        isItalic = true
      )
    } else if (child is StrongEmphasis) {
      renderMarkdownNode(
        child,
        style = style,
        textAlign = textAlign,
        color = color,
        fontSize = fontSize,
        linkColor = linkColor,
        onLinkClicked = onLinkClicked,
        tag = tag,
        destination = destination,
        isBold = true,
        isItalic = isItalic
      )
    } else if (child is HardLineBreak) {
      // A hard line break has no children and is not MdText, so this call emits nothing.
      renderMarkdownNode(
        child,
        style = style,
        textAlign = textAlign,
        color = color,
        fontSize = fontSize,
        linkColor = linkColor,
        onLinkClicked = onLinkClicked,
        tag = tag,
        destination = destination,
        isBold = isBold,
        isItalic = isItalic
      )
    } else if (child is Link) {
      // NATIVE_ACTION maps to NATIVE and NATIVE_ACTION_SECONDARY to NATIVE_SECONDARY. Every other
      // destination is opened as a URI, and the link text is drawn in linkColor.
      val tag: String = when (child.destination) {
        "NATIVE_ACTION" -> "NATIVE"
        "NATIVE_ACTION_SECONDARY" -> "NATIVE_SECONDARY"
        else -> "URL"
      }
      // The local tag hides the parameter; children get the link's tag and destination, and
      // linkColor replaces the text colour.
      val dest = child.destination
      renderMarkdownNode(
        child,
        style = style,
        textAlign = textAlign,
        color = linkColor,
        fontSize = fontSize,
        linkColor = linkColor,
        onLinkClicked = onLinkClicked,
        tag = tag,
        destination = dest,
        isBold = isBold,
        isItalic = isItalic
      )
    }
    child = child.next
  }
}

/**
 * Draws the whole Markdown text as one Text and resolves a tap to a link by mapping the tap
 * position to a character offset through the stored layout.
 */
@Composable
fun TWMarkdownText(
  text: String,
  modifier: Modifier = Modifier,
  style: TextStyle = LocalTextStyle.current,
  linkColor: Color = Color.Unspecified,
  textAlign: TextAlign = TextAlign.Start,
  textColor: Color = LocalTWTheme.current.colors.text.primary,
  onLinkClicked: ((String) -> Unit)? = null,
  onLinkClickedSecondary: ((String) -> Unit)? = null
) {
  val uriHandler = LocalUriHandler.current
  // Kept across recompositions and filled by onTextLayout; it is still null before the first
  // layout, so taps made then are ignored.
  val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
  // The string is parsed again on every composition, and linkColor is applied only to top-level
  // links.
  val markdownText = markdownToAnnotatedString(text, linkColor)

  Text(
    text = markdownText,
    modifier = modifier
      .clickable {
        // Any click on the Text calls each non-null callback with its own tag.
        onLinkClicked?.invoke("NATIVE")
        onLinkClickedSecondary?.invoke("NATIVE_SECONDARY")
      }
      .pointerInput(markdownText, onLinkClicked, onLinkClickedSecondary) {
        detectTapGestures { offset ->
          layoutResult.value?.let { layout ->
            // Find the link annotation under the tapped character
            val position = layout.getOffsetForPosition(offset)
            // Takes the first annotation whose range covers the tapped offset; a tap outside any
            // link finds none and does nothing.
            markdownText.getStringAnnotations(position, position).firstOrNull()?.let { annotation ->
              if (annotation.tag == "URL") {
                uriHandler.openUri(annotation.item)
              }
              if (annotation.tag == "NATIVE" && onLinkClicked != null) {
                onLinkClicked("NATIVE")
              }
              if (annotation.tag == "NATIVE_SECONDARY" && onLinkClickedSecondary != null) {
                onLinkClickedSecondary("NATIVE_SECONDARY")
              }
            }
          }
        }
      },
    color = textColor,
    textAlign = textAlign,
    onTextLayout = { layoutResult.value = it },
    style = style
  )
}

/**
 * Lays the Markdown out as a FlowRow of separate items, so each link run is its own clickable Text
 * with its own handler, and words can wrap one by one.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TWMarkdownTextMultipleClickable(
  text: String,
  modifier: Modifier = Modifier,
  style: TextStyle = LocalTextStyle.current,
  textAlign: TextAlign = TextAlign.Start,
  color: Color = Color.Unspecified,
  fontSize: TextUnit = TextUnit.Unspecified,
  linkColor: Color = Color.Unspecified,
  onLinkClicked: ((String) -> Unit)? = null
) {
  // Line breaks are kept through the parser as a placeholder
  val markdown = text.replace("\n", "<!NEWLINE>")
  // The document's direct children are block nodes, and renderMarkdownNode walks their inline
  // children.
  val document = Parser.Builder().build().parse(markdown)

  FlowRow(
    modifier = modifier.semantics(mergeDescendants = true) {
      // The row's descendants are merged for accessibility and given the plain text of the whole
      // string, since the word Texts clear their own semantics.
      contentDescription = markdownToAnnotatedString(text, null).text
    }
  ) {
    var child = document.firstChild
    while (child != null) {
      renderMarkdownNode(
        child,
        style = style,
        textAlign = textAlign,
        color = color,
        fontSize = fontSize,
        linkColor = linkColor,
        onLinkClicked = onLinkClicked
      )
      child = child.next
    }
  }
}

/**
 * Appends a node's text to the builder, pushing a style before its children and popping it after
 * them so spans stay balanced. Nested calls pass a null colour, so only the colour given for a
 * top-level link is used.
 */
fun appendMarkdownNode(builder: AnnotatedString.Builder, node: Node, color: Color?) {
  if (node is MdText) {
    builder.append(node.literal.replace("<!NEWLINE>", "\n"))
  } else if (node is Emphasis) {
    builder.pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
    var child = node.firstChild
    while (child != null) {
      appendMarkdownNode(builder, child, null)
      child = child.next
    }
    builder.pop()
  } else if (node is StrongEmphasis) {
    builder.pushStyle(SpanStyle(fontWeight = FontWeight.ExtraBold))
    var child = node.firstChild
    while (child != null) {
      appendMarkdownNode(builder, child, null)
      child = child.next
    }
    builder.pop()
  } else if (node is HardLineBreak) {
    builder.append("\n")
  } else if (node is Link) {
    val decoration = TextDecoration.Underline
    val linkStyle = SpanStyle(textDecoration = decoration)
    // With a null colour the link is only underlined; with a colour it is both coloured and
    // underlined.
    val coloredLinkStyle = if (color != null) {
      SpanStyle(color = color, textDecoration = decoration)
    } else {
      null
    }
    if (color == null) {
      builder.pushStyle(linkStyle)
    } else if (coloredLinkStyle != null) {
      builder.pushStyle(coloredLinkStyle)
    }
    val destination = node.destination
    if (destination == "NATIVE_ACTION") {
      // The annotation tag is what TWMarkdownText checks on tap, and the item holds the raw
      // destination.
      builder.pushStringAnnotation("NATIVE", destination)
    } else if (destination == "NATIVE_ACTION_SECONDARY") {
      builder.pushStringAnnotation("NATIVE_SECONDARY", destination)
    } else {
      builder.pushStringAnnotation("URL", destination)
    }
    var child = node.firstChild
    while (child != null) {
      appendMarkdownNode(builder, child, null)
      child = child.next
    }
    // The annotation is closed first and then the link style, in reverse order of the pushes.
    builder.pop()
    builder.pop()
  }
}

/**
 * Flattens every block's inline children into one AnnotatedString, with nothing inserted between
 * blocks. Because newlines are replaced before parsing, the parser receives a single line.
 */
fun markdownToAnnotatedString(inputText: String, color: Color?): AnnotatedString {
  // Line breaks are kept through the parser as a placeholder
  val markdown = inputText.replace("\n", "<!NEWLINE>")
  val document = Parser.Builder().build().parse(markdown)
  val builder = AnnotatedString.Builder()
  var block = document.firstChild
  while (block != null) {
    var child = block.firstChild
    while (child != null) {
      appendMarkdownNode(builder, child, color)
      child = child.next
    }
    block = block.next
  }
  return builder.toAnnotatedString()
}

@Composable
fun MarkdownComposerSamplePreview() {
  // Shows TWMarkdownText in the app theme, using sample text with emphasis and strong emphasis.
  TWThemeWrapper {
    TWMarkdownText(
      text = "We are *happy* to present to you the **easy payment method to charge your phone**. This service is charged by *Fintech for your comfort*"
    )
  }
}
