/*
 * Renders a styled text model either as an Android TextView holding HTML or as a Compose Text
 * holding plain text, depending on the model's content type string. TMTTextView parses that type.
 * Markdown is first turned into HTML with commonmark and written back into the same Text object,
 * so it then takes the HTML path. The HTML path builds the TextView once in an AndroidView factory
 * and applies the font, color, alignment and link setup there. Every other type goes to
 * renderPlainText, which maps the style model onto Compose Text parameters.
 */
package com.valsaro.core.ui.components

import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

import androidx.compose.foundation.focusable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import androidx.core.content.res.ResourcesCompat

import com.valsaro.core.model.common.enums.FontWeight
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.R
import com.valsaro.core.ui.ValidFonts
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.resolveFontStyle
import com.valsaro.core.ui.resolveFontWeight
import com.valsaro.core.ui.resolveTextAlign
import com.valsaro.core.ui.common.listtaghandler.StringUtils

import java.util.Locale

import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

@Composable
fun renderPlainText(
    modifier: Modifier = Modifier,
    text: String = "",
    style: TextStyle = TextStyle(),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = 0.sp,
    textDecoration: TextDecoration? = TextDecoration.None
) {
    // An empty string emits no composable at all, so nothing takes up layout space.
    if (text.isNotEmpty()) {
        val textColor = style.textColor.parseComposeColor()

        // Stays null when the style has no alignment, and Text then keeps its default alignment.
        val align = style.align?.resolveTextAlign()

        // Without an explicit family, TeleNeo is used
        val resolvedFontFamily = fontFamily ?: run {
            var font = ValidFonts.TELENEO
            try {
                font = ValidFonts.valueOf("TeleNeo".uppercase(Locale.getDefault()))
            } catch (e: IllegalArgumentException) {
            }
            font.fontFamily
        }

        val fontWeight = style.font.style.resolveFontWeight()
        val fontStyle = style.font.style.resolveFontStyle()
        // The model's size is taken as scale-independent pixels, so a size of 16 becomes 16.sp.
        val fontSize = style.font.size.sp
        // Only the decoration travels in this TextStyle; color, size, font and alignment are
        // passed as separate Text arguments below.
        val textStyle = androidx.compose.ui.text.TextStyle(textDecoration = textDecoration)

        Text(
            modifier = modifier,
            text = text,
            color = textColor,
            style = textStyle,
            fontSize = fontSize,
            letterSpacing = letterSpacing,
            fontFamily = resolvedFontFamily,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            textAlign = align,
            maxLines = maxLines,
            overflow = overflow
        )
    }
}

@Composable
fun TMTTextView(
    modifier: Modifier = Modifier,
    text: Text? = Text(),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    onLinkClick: ((String, String, String) -> Unit)? = null
) {
    // A null Text, a null value or an empty string renders nothing.
    if (text?.value?.isNotEmpty() == true) {
        val textStyle = TextStyle.fromStyle(text.textStyle)

        // This changes the caller's Text object. Setting the type to "HTML" keeps the converted
        // value from being parsed as Markdown again on the next recomposition.
        if (text.type?.parseContentType() == TWContentType.MARKDOWN) {
            text.value = markdownToHtml(text.value)
            text.type = "HTML"
        }

        if (text.type?.parseContentType() == TWContentType.HTML) {
            // Styling, fonts, link handling and line limits are applied only when the view is
            // created; the update block refreshes the text and its detected links.
            AndroidView(
                modifier = modifier.focusable(),
                factory = { context ->
                    TextView(context).apply {
                        // Trimming drops surrounding whitespace in the converted result, such as
                        // the newline that ends commonmark output.
                        setText(StringUtils.run { text.value.toSpanned() }.trim())
                        setMaxLines(maxLines)
                        // Only Ellipsis is mapped; any other overflow leaves the TextView's
                        // default ellipsizing in place.
                        if (overflow == TextOverflow.Ellipsis) {
                            setEllipsize(TextUtils.TruncateAt.END)
                        }
                        Linkify.addLinks(this, Linkify.ALL)

                        // Without a callback, the platform movement method handles link taps
                        // through their URL spans. With one, TextViewLinkHandler receives the taps
                        // and forwards its three strings to onLinkClick.
                        if (onLinkClick == null) {
                            setMovementMethod(LinkMovementMethod.getInstance())
                        } else {
                            movementMethod = TextViewLinkHandler { completeText, actionText, url ->
                                onLinkClick(completeText, actionText, url)
                            }
                        }

                        val align = textStyle.align?.resolveTextAlign()
                        // Start and End follow the layout direction, while Right maps to the end
                        // of the text direction. Any other value, including a missing alignment,
                        // falls back to view start.
                        val textAlignment = when {
                            align?.equals(TextAlign.Start) == true -> View.TEXT_ALIGNMENT_VIEW_START
                            align?.equals(TextAlign.Center) == true -> View.TEXT_ALIGNMENT_CENTER
                            align?.equals(TextAlign.End) == true -> View.TEXT_ALIGNMENT_VIEW_END
                            align?.equals(TextAlign.Right) == true -> View.TEXT_ALIGNMENT_TEXT_END
                            else -> View.TEXT_ALIGNMENT_VIEW_START
                        }
                        setTextAlignment(textAlignment)

                        // The style string is matched against FontWeight values, and THIN uses the
                        // light font file. An unmatched or missing style gets the regular font.
                        val fontRes = when (textStyle.font.style) {
                            FontWeight.THIN.value -> R.font.tele_neo_light
                            FontWeight.REGULAR.value -> R.font.tele_neo_regular
                            FontWeight.REGULAR_ITALIC.value -> R.font.tele_neo_regular_italic
                            FontWeight.MEDIUM.value -> R.font.tele_neo_medium
                            FontWeight.MEDIUM_ITALIC.value -> R.font.tele_neo_medium_italic
                            FontWeight.BOLD.value -> R.font.tele_neo_bold
                            FontWeight.BOLD_ITALIC.value -> R.font.tele_neo_bold_italic
                            FontWeight.EXTRA_BOLD.value -> R.font.tele_neo_extra_bold
                            else -> R.font.tele_neo_regular
                        }
                        typeface = ResourcesCompat.getFont(context, fontRes)

                        // TextView.setTextSize(float) reads its value as sp, which matches the
                        // Compose path.
                        textSize = textStyle.font.size.toFloat()
                        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color
                        // name, and throws IllegalArgumentException for anything else.
                        setTextColor(Color.parseColor(textStyle.textColor))
                        // Links fall back to the text color when no link color is set
                        setLinkTextColor(
                            Color.parseColor(
                                if (textStyle.linkColor.isNullOrEmpty()) {
                                    textStyle.textColor
                                } else {
                                    textStyle.linkColor
                                }
                            )
                        )
                    }
                },
                update = { view ->
                    view.setText(StringUtils.run { text.value.toSpanned() }.trim())
                    // Linkify removes the URL spans already in the text, so it runs only when the
                    // text has no HTML links.
                    if (view.urls.isEmpty()) Linkify.addLinks(view, Linkify.ALL)
                }
            )
        } else {
            val textValue = text.value ?: ""
            // Any type other than HTML arrives here once the Markdown step has run, including
            // TEXT, a null type and unrecognised names.
            renderPlainText(
                modifier = modifier,
                text = textValue,
                style = TextStyle.fromStyle(text.textStyle),
                overflow = overflow,
                maxLines = maxLines,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                textDecoration = text.textDecoration
            )
        }
    }
}

/**
 * Matching ignores case, so "markdown" and "Html" both resolve. A name with no enum constant, for
 * example "rtf", yields TEXT instead of throwing.
 */
fun String.parseContentType(): TWContentType {
    return try {
        TWContentType.valueOf(uppercase(Locale.getDefault()))
    } catch (e: IllegalArgumentException) {
        TWContentType.TEXT
    }
}

/**
 * A new parser and renderer are built on every call. Headless output is standard commonmark HTML,
 * for example "**a**" becomes "<p><strong>a</strong></p>\n".
 */
fun markdownToHtml(markdown: String): String {
    val extensions = listOf(StrikethroughExtension.create())

    // The strikethrough extension lets the parser recognise "~~text~~" as a strikethrough node
    // rather than literal tildes.
    val parser = Parser.Builder().extensions(extensions).build()
    val renderer = HtmlRenderer.builder().build()

    val document = parser.parse(markdown)
    return renderer.render(document)
}
