/*
 * Renders annotated text in which each UrlAnnotation range acts as a link. Taps are mapped through
 * the stored layout result to a character offset and then to an annotation. Keyboard users get one
 * invisible focusable Spacer per link, stacked in the same Box, which fills that link's text path
 * while focused. The layout result is written by BasicText's onTextLayout, so the highlights are
 * only added on the recomposition after the first layout. The builder extensions push a
 * UrlAnnotation plus a themed underline style so that both the tap path and the focus path can
 * find the link, and the previews exercise these paths.
 */
@file:OptIn(ExperimentalTextApi::class)

package com.valsaro.core.designsystem.view.link

import androidx.compose.foundation.focusable
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme
import kotlinx.coroutines.launch

/**
 * Displays [text] and opens the URL of a tapped [UrlAnnotation]. When [onLinkClick] is set it
 * receives the URL, otherwise the URL is opened with the current URI handler.
 * Each link can also be focused and opened with the Enter or Space key.
 *
 * The inline link has 2 styles : Branded and Monochrome, see
 * [TMOInlineLinkColorScheme.BRANDED] and [TMOInlineLinkColorScheme.MONOCHROME].
 *
 * [text] Text content to display inline link
 * [style] Styles to configure for the linked text.
 */
@Composable
public fun TMOInlineLinkText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onLinkClick: ((Url: String) -> Unit)? = null,
) {
    // Forwards with an empty inline content map, so no placeholder in the text is replaced by a
    // composable.
    TMOInlineLinkText(
        text = text,
        modifier = modifier,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onLinkClick = onLinkClick,
        inlineContent = mapOf()
    )
}

@Composable
public fun TMOInlineLinkText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onLinkClick: ((url: String) -> Unit)? = null,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
) {

    // When the caller's style has no color, the text falls back to LocalContentColor. Merging
    // keeps every other field of the style, so a 20.sp style with no color becomes 20.sp in the
    // content color.
    val resolvedStyle = style.merge(
        TextStyle(
            color = if (style.color != Color.Unspecified) {
                style.color
            } else {
                LocalContentColor.current
            }
        )
    )

    // This holds the latest layout and starts as null. On the first composition no focus
    // highlights exist and taps are ignored. Setting it from onTextLayout recomposes the Box,
    // which then adds the highlights.
    val layoutResult = remember {
        mutableStateOf<TextLayoutResult?>(null)
    }
    val uriHandler = LocalUriHandler.current

    // One requester is shared by every link, so focusing any link asks for the whole Box to be
    // scrolled into view, not just that link.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Box children are placed at the top-left, so the highlight paths, which are in text layout
    // coordinates, line up with the glyphs. BasicText is declared last and is drawn over the
    // highlights.
    Box(
        modifier = modifier.bringIntoViewRequester(bringIntoViewRequester),
        propagateMinConstraints = true
    ) {
        // Highlights are built only once a layout exists and the laid-out text is non-empty.
        layoutResult.value?.let { layoutResult ->
            if (layoutResult.layoutInput.text.isNotEmpty()) {
                // This wrapper gives keyboard activation the same choice that taps make. The URL
                // goes to onLinkClick when it is set; invoke returns a non-null Unit, so the elvis
                // falls through to the ambient handler only when onLinkClick is null.
                val linkHandler = object : UriHandler {
                    override fun openUri(uri: String) {
                        onLinkClick?.invoke(uri) ?: uriHandler.openUri(uri)
                    }
                }
                // Overrides LocalUriHandler only for the highlights, so each Spacer reads this
                // wrapper instead of the platform handler.
                CompositionLocalProvider(LocalUriHandler provides linkHandler) {
                    LinkFocusHighlights(text, layoutResult, bringIntoViewRequester)
                }
            }
        }

        BasicText(
            text = text,
            modifier = Modifier.pointerInput(text, onLinkClick) {
                detectTapGestures { offset ->
                    layoutResult.value?.let { layoutResult ->
                        val position = layoutResult.getOffsetForPosition(offset)
                        text.getUrlAnnotations(position, position)
                            .firstOrNull()
                            ?.let {
                                // Same dispatch rule as the wrapper above: onLinkClick wins,
                                // otherwise the ambient URI handler opens the URL.
                                onLinkClick?.invoke(it.item.url) ?: uriHandler.openUri(it.item.url)
                            }
                    }
                }
            },
            style = resolvedStyle,
            onTextLayout = {
                layoutResult.value = it
            },
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            inlineContent = inlineContent,
        )
    }
}

/**
 * The link text with inline content (for example a leading icon) placed through the given map.
 */
@Composable
public fun TMOInlineLinkTextWithInlineContent(
    text: AnnotatedString,
    inlineContent: Map<String, InlineTextContent>,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    onLinkClick: ((url: String) -> Unit)? = null,
) = TMOInlineLinkText(
    text = text,
    modifier = modifier,
    style = style,
    onLinkClick = onLinkClick,
    inlineContent = inlineContent,
)

// Places a focusable highlight over each link so it can be reached and opened with the keyboard.
@Composable
private fun LinkFocusHighlights(
    text: AnnotatedString,
    layoutResult: TextLayoutResult?,
    bringIntoViewRequester: BringIntoViewRequester,
) {
    // Collects every URL annotation over the whole text. Each one gets its own Spacer, even when
    // two links share a URL.
    val annotations = text.getUrlAnnotations(start = 0, end = text.length)
    val focusHighlightColor = TMOTheme.colorScheme.border.focused
    // bringIntoView is a suspend call, so it needs a scope tied to this composition.
    val coroutineScope = rememberCoroutineScope()
    if (layoutResult != null) {
        for (annotatedRange in annotations) {
            // The path covers the glyph boxes of the link range and spans several lines when the
            // link wraps.
            val focusDrawPath = layoutResult.getPathForRange(
                annotatedRange.start,
                annotatedRange.end
            )
            // This is the per-link focus flag, written by onFocusChanged and read at draw time to
            // decide whether to fill the path.
            val hasFocusState = remember { mutableStateOf(false) }
            // Reads the wrapper provided by the caller, so keyboard activation honours
            // onLinkClick.
            val linkUriHandler = LocalUriHandler.current
            Spacer(
                modifier = Modifier
                    .onFocusChanged { focusState ->
                        hasFocusState.value = focusState.isFocused
                        // Only gaining focus triggers a scroll; losing focus just clears the flag.
                        if (hasFocusState.value) {
                            coroutineScope.launch {
                                bringIntoViewRequester.bringIntoView()
                            }
                        }
                    }
                    .focusable()
                    .onKeyEvent { keyEvent ->
                        if (keyEvent.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER &&
                            keyEvent.type == KeyEventType.KeyDown
                        ) {
                            // Keyboard activation opens the URL through the provided URI handler,
                            // which passes it to onLinkClick when that is set.
                            linkUriHandler.openUri(annotatedRange.item.url)
                            // Consuming the KeyDown stops the Enter press from reaching other
                            // handlers.
                            true
                        } else {
                            // Any other key or event type is left unconsumed and continues to
                            // propagate.
                            false
                        }
                    }
                    .drawWithContent {
                        // The path is filled with the theme's focused border color only while this
                        // link has focus, behind the text drawn above it.
                        if (hasFocusState.value) {
                            drawPath(focusDrawPath, SolidColor(focusHighlightColor))
                        }
                    }
                    .spaceKeyClickModifier(true, source = null, onClick = { linkUriHandler.openUri(annotatedRange.item.url) })
            )
        }
    }
}

/**
 * Wraps the label first in a UrlAnnotation and then in the span style. Appending "inline link"
 * after 45 characters yields an annotation and a style that both cover 45 to 56.
 */
public fun AnnotatedString.Builder.appendUrlLink(
    label: String,
    url: String,
    style: SpanStyle
) {
    // The annotation is pushed first and popped last, so its range encloses the styled label
    // exactly.
    pushUrlAnnotation(UrlAnnotation(url))
    val styleIndex = pushStyle(style)
    try {
        append(label)
    } finally {
        // Popping by index closes the style even if append throws.
        pop(styleIndex)
    }
    // Closes the UrlAnnotation that was opened above.
    pop()
}

/**
 * This has to be Composable because the chosen overload reads TMOTheme, so it can only be called
 * while building a string inside composition. It defaults to the branded scheme.
 */
@Composable
public fun AnnotatedString.Builder.appendTMOInlineLink(
    label: String,
    url: String,
) {
    appendTMOInlineLink(label, url, TMOInlineLinkColorScheme.BRANDED)
}

@Composable
public fun AnnotatedString.Builder.appendTMOInlineLink(
    label: String,
    url: String,
    colorScheme: TMOInlineLinkColorScheme = TMOInlineLinkColorScheme.BRANDED
) {

    // Branded links take the theme's link color and monochrome links take the primary text color.
    // Both get an underline.
    val color = when (colorScheme) {
        TMOInlineLinkColorScheme.BRANDED -> TMOTheme.colorScheme.text.link
        TMOInlineLinkColorScheme.MONOCHROME -> TMOTheme.colorScheme.text.primary
    }
    val annotatedLinkStyle = SpanStyle(
        color = color,
        textDecoration = TextDecoration.Underline,
    )
    appendUrlLink(label, url, annotatedLinkStyle)
}

/**
 * Builds one sentence with a single link in the given scheme, so the two schemes can be compared
 * in identical text.
 */
@Composable
private fun BasicInlineLinkBasePreview(style: PreviewStyle, colorScheme: TMOInlineLinkColorScheme) {
    PreviewTheme(style = style) {
        val annotatedLinkString: AnnotatedString = buildAnnotatedString {
            append("This is an example of how you may include an ")
            appendTMOInlineLink(
                label = "inline link",
                url = "https://www.example.com/singleLink",
                colorScheme = colorScheme
            )
            append(" in the Example app using the Example Digital Design System.")
        }
        TMOInlineLinkText(annotatedLinkString)
    }
}

@Composable
private fun InlineLinkPreview(style: PreviewStyle) {
    BasicInlineLinkBasePreview(style, TMOInlineLinkColorScheme.BRANDED)
}

@Composable
private fun InlineLinkMonochromePreview(style: PreviewStyle) {
    BasicInlineLinkBasePreview(style, TMOInlineLinkColorScheme.MONOCHROME)
}

/**
 * Shows the link nested inside bold and italic scopes. The link inherits weight and slant from
 * them, while its own color overrides the surrounding primary color.
 */
@Composable
private fun InlineLinkCustomSurroundingTextPreview(style: PreviewStyle) {
    PreviewTheme(style = style) {
        val annotatedLinkString: AnnotatedString = buildAnnotatedString {
            append("This is an ")
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold,
                    color = TMOTheme.colorScheme.text.primary
                )
            ) {
                append("example of how you may ")
                withStyle(
                    style = SpanStyle(
                        fontStyle = FontStyle.Italic,
                        color = TMOTheme.colorScheme.text.primary
                    )
                ) {
                    append("include an ")
                    appendTMOInlineLink(
                        label = "inline link",
                        url = "https://www.example.com/singleLink",
                        colorScheme = TMOInlineLinkColorScheme.BRANDED
                    )
                    append(" in the Example app using the Example Digital Design System.")
                }
            }
        }
        TMOInlineLinkText(annotatedLinkString)
    }
}

/**
 * The 150.dp width forces wrapping, so link paths, focus highlights and tap offsets are exercised
 * across line breaks.
 */
@Composable
private fun InlineLinkLongTextPreview(style: PreviewStyle) {
    PreviewTheme(style = style) {
        val text = buildAnnotatedString {
            val longSpan = SpanStyle(
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp
            )
            withStyle(longSpan) { append("Loremsl impsum") }
            appendTMOInlineLink(
                label = "ok please",
                url = "https://www.example.com/multiLine/1"
            )
            withStyle(longSpan) { append(" the Lorem Ipsum is simply ") }
            appendTMOInlineLink(
                label = "that",
                url = "https://www.example.com/multiLine/2"
            )
        }
        TMOInlineLinkText(
            text = text,
            modifier = Modifier.width(150.dp),
        )
    }
}

/**
 * Mixes monochrome and branded links, several of which share a URL. Each still gets its own focus
 * stop, because highlights are created per annotation rather than per URL.
 */
@Composable
private fun MultiLinkTextPreview(style: PreviewStyle) {
    PreviewTheme(style = style) {
        val text = buildAnnotatedString {
            val loremIpsum = SpanStyle(
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Medium,
                fontSize = 20.sp
            )
            withStyle(loremIpsum) { append("Lorem ipsum is") }
            appendTMOInlineLink(
                label = "just",
                url = "https://www.example.com/multiLine/1",
                colorScheme = TMOInlineLinkColorScheme.MONOCHROME
            )
            withStyle(loremIpsum) { append(" simply ") }
            appendTMOInlineLink(
                label = "dummy",
                url = "https://www.example.com/multiLine/1"
            )
            withStyle(loremIpsum) { append(" text of the printing and typesetting industry. ") }
            appendTMOInlineLink(
                label = "Lorem Ipsum",
                url = "https://www.example.com/multiLine/2"
            )
            withStyle(loremIpsum) { append(" has been the industry's standard dummy text ever since the ") }
            appendTMOInlineLink(
                label = "1500s",
                url = "https://www.example.com/multiLine/3"
            )
            withStyle(loremIpsum) {
                append(
                    " scrambled it to make a type specimen book. It has survived not only five centuries" +
                            ", but"
                )
            }
            appendTMOInlineLink(label = "also", url = "https://www.example.com/multiLine")
            withStyle(loremIpsum) {
                append(" the leap into electronic typesetting, remaining essentially unchanged. It")
            }
            withStyle(loremIpsum) { append(" was popularised in the 1960s with the release of ") }
            appendTMOInlineLink(label = "Letraset", url = "https://www.example.com/multiLine")
            withStyle(loremIpsum) {
                append(
                    " sheets containing Lorem Ipsum passages, and more recently with desktop publishing" +
                            " software like Aldus PageMaker including versions of Lorem Ipsum."
                )
            }
        }
        TMOInlineLinkText(text)
    }
}
