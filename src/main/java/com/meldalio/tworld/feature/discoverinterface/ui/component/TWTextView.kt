/*
 * Shows a text model either as a Compose Text or, for HTML, as a classic Android TextView hosted
 * in AndroidView. Markdown is first turned into HTML with commonmark, which rewrites the model
 * itself. HTML is parsed to a Spanned, and when a click callback is given its URLSpans are swapped
 * for TWLinkSpan carrying the link label and URL. The Compose font from textStyle is resolved to a
 * platform Typeface so the TextView matches the Compose look.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

import android.graphics.Typeface
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView

import com.valsaro.core.model.common.text.Text as TextModel
import com.valsaro.core.ui.common.listtaghandler.StringUtils
import com.valsaro.core.ui.resolveTextAlign

import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

/**
 * maxLines of Int.MAX_VALUE means no limit, and a null onLinkClick keeps the HTML links as plain
 * URLSpans.
 */
@Composable
fun TWTextView(
    textModel: TextModel,
    textStyle: TextStyle,
    textColor: Color,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    onLinkClick: ((text: String, actionText: String?, url: String?) -> Unit)? = null,
    linkColor: Color? = null,
    backgroundColor: Color? = null
    ) {
    val fontFamilyResolver = LocalFontFamilyResolver.current
    // Keyed on resolver and style, so font resolution reruns only when one changes; missing
    // weight, style or synthesis fall back to Normal, Normal and All, and the resolved State value
    // is cast to Typeface for setTypeface.
    val typeface = remember(fontFamilyResolver, textStyle) {
        fontFamilyResolver.resolve(
            textStyle.fontFamily,
            textStyle.fontWeight ?: FontWeight.Normal,
            textStyle.fontStyle ?: FontStyle.Normal,
            textStyle.fontSynthesis ?: FontSynthesis.All,
        )
    }.value as Typeface
    // The model is mutated to type "HTML", so a later recomposition with the same model skips this
    // branch and never parses the markdown twice; the strikethrough extension adds ~~text~~
    // support.
    if (textModel.type == "MARKDOWN") {
        val parser =
            Parser.builder().extensions(listOf(StrikethroughExtension.create())).build()
        val document = parser.parse(textModel.value)
        textModel.value = HtmlRenderer.builder().build().render(document)
        textModel.type = "HTML"
    }
    val textAlign = textModel.textStyle?.align?.let { resolveTextAlign(it) }
    // Centered text gets full width so there is room to center in, and the background is applied
    // after that, so it then spans the full width.
    val textModifier =
        (if (textAlign == TextAlign.Center) modifier.fillMaxWidth() else modifier)
            .let { m -> backgroundColor?.let { m.background(it) } ?: m }
    // Every other type, such as PLAIN, goes to the Compose Text branch.
    if (textModel.type == "HTML") {
        val spanned = with(StringUtils) { textModel.value.toSpanned() }
        val processedText = spanned.run {
            if (onLinkClick != null) {
                // Reports the whole text along with the clicked link's label and URL
                val linkClickHandler = { url: String?, actionText: String ->
                    onLinkClick(spanned.toString(), actionText, url)
                }
                // A SpannableString copy is needed because a Spanned cannot have spans removed or
                // added.
                val spannable = SpannableString(spanned)
                // Each new span keeps the old range and flags, and its label is the covered text,
                // e.g. a link over "here" in "Tap here" gives actionText "here".
                spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
                    val start = spannable.getSpanStart(span)
                    val end = spannable.getSpanEnd(span)
                    val flags = spannable.getSpanFlags(span)
                    val actionText = spannable.subSequence(start, end).toString()
                    spannable.removeSpan(span)

                    // Replace URLSpan with custom TWLinkSpan
                    spannable.setSpan(
                        TWLinkSpan(
                            linkClickHandler,
                            span.url, actionText
                        ), start, end, flags
                    )
                }
                spannable
            } else {
                spanned
            }
        }

        AndroidView(
            modifier = textModifier,
            factory = { context ->
                TextView(context).apply {
                    text = processedText.trim()
                    setTypeface(typeface)
                    // Only the number is passed, and TextView reads it as sp.
                    setTextSize(textStyle.fontSize.value)
                    setTextColor(textColor.toArgb())
                    setLinksClickable(true)
                    setMaxLines(maxLines)
                    Linkify.addLinks(this, Linkify.ALL)
                    movementMethod = LinkMovementMethod.getInstance()
                    // Right maps to TEXT_END and End to VIEW_END, while Left, Start, Justify and a
                    // null align all fall to VIEW_START.
                    textAlignment = when (textAlign) {
                        TextAlign.Center -> View.TEXT_ALIGNMENT_CENTER
                        TextAlign.Right -> View.TEXT_ALIGNMENT_TEXT_END
                        TextAlign.End -> View.TEXT_ALIGNMENT_VIEW_END
                        else -> View.TEXT_ALIGNMENT_VIEW_START
                    }
                    // With no linkColor, links take the body text color.
                    setLinkTextColor(linkColor?.toArgb() ?: textColor.toArgb())
                }
            },
            update = { view ->
                view.maxLines = maxLines
                view.text = processedText.trim()
                // Linkify removes the URLSpans already in the text, so it runs only when the text
                // has no HTML links left as URLSpans (TWLinkSpan is not one)
                if (view.urls.isEmpty()) Linkify.addLinks(view, Linkify.ALL)
            }
        )
    } else {
        // Ellipsis is used only when a line limit is set, e.g. maxLines = 2 cuts the second line
        // with "…", while unlimited text is clipped.
        Text(
            text = textModel.value,
            modifier = textModifier,
            color = textColor,
            style = textStyle,
            textAlign = textAlign,
            overflow = if (maxLines == Int.MAX_VALUE) TextOverflow.Clip else TextOverflow.Ellipsis,
            maxLines = maxLines,
        )
    }
}
