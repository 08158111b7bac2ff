/*
 * Renders a Text model either as a native TextView for HTML or Markdown content or as a Compose
 * text for everything else. TWText reads the model's type through parseContentType and converts
 * Markdown to HTML with the commonmark parser. It then hosts an Android TextView that shows the
 * spanned HTML with linkified, clickable links, while other types go to TWTextView. Styling in
 * both paths comes from the flattened TextStyle built by TextStyle.fromStyle.
 */
package com.valsaro.core.ui.components

import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.enums.FontWeight
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.R
import com.valsaro.core.ui.common.listtaghandler.StringUtils
import com.valsaro.core.ui.resolveFontStyle
import com.valsaro.core.ui.resolveFontWeight
import com.valsaro.core.ui.resolveTextAlign
import org.commonmark.Extension
import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer
import java.util.Locale

@Composable
fun TWText(
    modifier: Modifier = Modifier,
    textModel: Text? = Text(),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    onLinkClick: ((String, String, String) -> Unit)? = null
) {
    // A null model or a null or empty value renders nothing at all.
    if(textModel==null || textModel.value.isNullOrEmpty()) return
    val parsedTextStyle = TextStyle.fromStyle(textModel.textStyle)
    // Unknown type strings become TEXT and take the plain Compose path; a null type skips parsing
    // and also ends up there.
    val contentType = textModel.type?.let(::parseContentType)
    // Markdown is converted to HTML and then rendered like HTML content.
    if(contentType == TWContentType.MARKDOWN){
        // The conversion writes back into the caller's model: value becomes the rendered HTML and
        // type becomes HTML, so a later recomposition with the same object skips this block and
        // goes straight to the HTML path.
        val md = textModel.value ?: ""
        // Only strikethrough is added on top of core Markdown, so for example ~~old~~ renders as a
        // del element.
        val extensions: List<Extension> = listOf(StrikethroughExtension.create())
        val parser = Parser.builder()
            .extensions(extensions)
            .build()
        val document = parser.parse(md)
        val htmlRenderer = HtmlRenderer.builder().build()
        textModel.value = htmlRenderer.render(document)
        textModel.type = TWContentType.HTML.name
    }
    // The type is parsed again instead of reusing contentType, because the Markdown block above
    // may have just switched it to HTML.
    if(textModel.type?.let(::parseContentType) == TWContentType.HTML){
        AndroidView(
            factory = { context ->
                android.widget.TextView(context).apply {
                    // trim strips leading and trailing whitespace left around the converted
                    // markup.
                    text = StringUtils.run { textModel.value.toSpanned() }.trim()
                    // Everything set in this factory applies only when the view is created; the
                    // update block refreshes only the text, so later changes to maxLines,
                    // overflow, style or onLinkClick do not reach an existing view.
                    this.maxLines = maxLines
                    // Only Ellipsis maps to an end ellipsis; any other overflow value keeps the
                    // TextView default.
                    if (overflow == TextOverflow.Ellipsis){
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    // Linkify.ALL also turns plain web addresses, email addresses and phone
                    // numbers in the text into links.
                    Linkify.addLinks(this, Linkify.ALL)
                    // Without a callback, links use the platform movement method; with one, clicks
                    // go through TextViewLinkHandler, which hands three strings on to onLinkClick.
                    if(onLinkClick==null){
                        movementMethod = LinkMovementMethod.getInstance()
                    }else {
                        movementMethod = TextViewLinkHandler { completeText, actionText, url ->
                            onLinkClick(completeText, actionText, url)
                        }
                    }
                    // Right maps to TEXT_END while End maps to VIEW_END; a null or unmatched align
                    // falls back to VIEW_START.
                    textAlignment = when (parsedTextStyle.align?.let { resolveTextAlign(it) }) {
                        TextAlign.Start -> View.TEXT_ALIGNMENT_VIEW_START
                        TextAlign.Center -> View.TEXT_ALIGNMENT_CENTER
                        TextAlign.End -> View.TEXT_ALIGNMENT_VIEW_END
                        TextAlign.Right -> View.TEXT_ALIGNMENT_TEXT_END
                        else -> View.TEXT_ALIGNMENT_VIEW_START
                    }
                    // font.style is matched against the FontWeight string values to pick a bundled
                    // font; an unmatched style uses the regular face.
                    typeface = when (parsedTextStyle.font.style) {
                        FontWeight.THIN.value -> ResourcesCompat.getFont(context, R.font.graphikthin)
                        FontWeight.REGULAR.value -> ResourcesCompat.getFont(context, R.font.graphikregular)
                        FontWeight.REGULAR_ITALIC.value -> ResourcesCompat.getFont(context, R.font.graphikregularitalic)
                        FontWeight.MEDIUM.value -> ResourcesCompat.getFont(context, R.font.graphikmedium)
                        FontWeight.MEDIUM_ITALIC.value -> ResourcesCompat.getFont(context, R.font.graphikmediumitalic)
                        FontWeight.BOLD.value -> ResourcesCompat.getFont(context, R.font.graphikbold)
                        FontWeight.BOLD_ITALIC.value -> ResourcesCompat.getFont(context, R.font.graphikbolditalic)
                        FontWeight.EXTRA_BOLD.value -> ResourcesCompat.getFont(context, R.font.graphikextrabold)
                        else -> ResourcesCompat.getFont(context, R.font.graphikregular)
                    }
                    // TextView.setTextSize(float) reads the number as sp, so a size of 14 gives
                    // 14sp here, just as in TWTextView.
                    textSize = parsedTextStyle.font.size.toFloat()
                    // The link color falls back to textColor when linkColor is null or empty;
                    // Color.parseColor throws on a string it cannot read, so the chosen value must
                    // be a valid color such as "#000000".
                    setLinkTextColor(Color.parseColor(parsedTextStyle.linkColor?.takeIf{!it.isNullOrEmpty()} ?: parsedTextStyle.textColor))
                }
            },
            modifier = modifier.focusable(),
            update = {
                it.text = StringUtils.run { textModel.value.toSpanned() }.trim()
            }
        )
    }else{
        // TWText's Unspecified letterSpacing default is passed in here, overriding TWTextView's
        // own 0.sp default.
        TWTextView(modifier, textModel.value ?: "", parsedTextStyle, overflow, maxLines, letterSpacing, textModel.textDecoration)
    }
}

/**
 * Draws plain Compose text with its size in sp and its weight, style and alignment taken from the
 * TextStyle font. The color always comes from the theme's primary text color, so
 * textStyle.textColor and linkColor are not used here.
 */
@Composable
fun TWTextView(
    modifier: Modifier = Modifier,
    text: String = "",
    textStyle: TextStyle = TextStyle(),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    letterSpacing: TextUnit = 0.sp,
    textDecoration: TextDecoration? = TextDecoration.None
) {
    // Empty text draws nothing, not even a zero-width Text.
    if(text.isEmpty()) return
    val textColor = TMOTheme.getColorScheme().text.primary
    androidx.compose.material.Text(
        modifier = modifier,
        text = text,
        fontSize = textStyle.font.size.sp,
        letterSpacing = letterSpacing,
        fontWeight = textStyle.font.style.resolveFontWeight(),
        fontStyle = textStyle.font.style.resolveFontStyle(),
        textAlign = textStyle.align?.let { resolveTextAlign(it) },
        overflow = overflow,
        maxLines = maxLines,
        color = textColor,
        style = androidx.compose.ui.text.TextStyle(textDecoration = textDecoration)
    )
}

/**
 * Upper-cases the string with the default locale before matching, so "markdown" or "Html" match
 * their constants; anything that is not a constant name, such as "rich", yields TEXT instead of
 * throwing.
 */
fun parseContentType(text: String): TWContentType {
    return try {
        TWContentType.valueOf(text.uppercase(Locale.getDefault()))
    } catch (e: IllegalArgumentException) {
        TWContentType.TEXT
    }
}
