/*
 * Renders a string either as a Compose Text or, for HTML and Markdown input, as an Android
 * TextView hosted through AndroidView. Markdown is converted by markdownToHtml and then follows
 * the HTML path. On that path StringUtils turns the text into a Spanned. When a click callback is
 * given, each URLSpan is swapped for a TWLinkSpan carrying a handler that reports the whole text,
 * the link text and the URL. Both paths take their font from the Compose TextStyle.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.valsaro.core.ui.common.listtaghandler.StringUtils
import com.valsaro.core.ui.components.markdownToHtml

@Composable
fun TWTextView(
    textModel: String,
    textStyle: TextStyle,
    textColor: Color,
    type: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    onLinkClick: ((String,String,String) -> Unit)? = null,
    linkColor: Color? = null
) {
    // Both values are held in remembered state, so the Markdown branch can swap in the converted
    // HTML and switch the type to HTML.
    var text by remember { mutableStateOf(textModel) }
    var textType by remember { mutableStateOf(type) }

    val fontFamilyResolver = LocalFontFamilyResolver.current
    val familyName = textStyle.fontFamily
    val weight = textStyle.fontWeight ?: FontWeight.Normal
    val style = textStyle.fontStyle ?: FontStyle.Normal
    val synthesis = textStyle.fontSynthesis ?: FontSynthesis.All
    // Resolution reruns only when the resolver or the text style changes; weight, style and
    // synthesis default to Normal, Normal and All when the style leaves them null.
    val cachedTypeface = remember(fontFamilyResolver, textStyle) {
        fontFamilyResolver.resolve(familyName, weight, style, synthesis)
    }
    // The resolver returns a State whose value is cast to an Android Typeface so
    // TextView.setTypeface can use it.
    val typeFace = cachedTypeface.value as Typeface

    // Types are compared by enum name, so any string other than MARKDOWN or HTML ends up in the
    // Compose Text branch.
    if (type == TextContentType.MARKDOWN.name) {
        text = markdownToHtml(textModel)
        textType = TextContentType.HTML.name
    }

    val isCentered = textStyle.textAlign == TextAlign.Center
    // Without the full width, a wrap-content view would leave centred alignment with no room to
    // show.
    val withWidthModifier = modifier.then(if (isCentered) Modifier.fillMaxWidth() else Modifier)
    if (textType == TextContentType.HTML.name) {
        var spanned = StringUtils.run { text.toSpanned() }
        if (onLinkClick != null) {
            // Arguments are reordered for the caller. For example, text "Read terms" with a
            // URLSpan over "terms" pointing to u gives onLinkClick("Read terms", "terms", "u").
            val onClick: (String, String) -> Unit = { url: String, actionText: String ->
                onLinkClick(spanned.toString(), actionText, url)
            }
            // Spans can only be removed and added on a Spannable, so the Spanned is copied into
            // one.
            val spannableString = SpannableString(spanned)
            val spans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
            for (span in spans) {
                val start = spannableString.getSpanStart(span)
                val end = spannableString.getSpanEnd(span)
                val flags = spannableString.getSpanFlags(span)
                val text = spannableString.subSequence(start, end).toString()
                // The new span keeps the old start, end and flags, so it covers exactly the
                // characters the URLSpan did.
                spannableString.removeSpan(span)
                spannableString.setSpan(
                    TWLinkSpan(
                        onClick,
                        span.url,
                        text
                    ), start, end, flags
                )
            }
            spanned = spannableString
        }

        val textView = spanned
        // The factory runs once per view, so typeface, size, colours, alignment and link handling
        // are fixed then; update reapplies only maxLines and the trimmed text.
        AndroidView(
            factory = {
                TextView(it).apply {
                    this.text = textView.trim()
                    this.setTypeface(typeFace)
                    textSize = textStyle.fontSize.value
                    setTextColor(textColor.toArgb())
                    setLinksClickable(true)
                    setMaxLines(maxLines)
                    // Linkify.ALL also marks web addresses, email addresses and phone numbers in
                    // the text, and LinkMovementMethod makes link spans react to taps.
                    Linkify.addLinks(this, Linkify.ALL)
                    this.movementMethod = LinkMovementMethod.getInstance()
                    // Right maps to TEXT_END and End to VIEW_END. Left, Start, Justify and an
                    // unset alignment fall back to VIEW_START.
                    textAlignment = when (textStyle.textAlign) {
                        TextAlign.Center -> View.TEXT_ALIGNMENT_CENTER
                        TextAlign.Right -> View.TEXT_ALIGNMENT_TEXT_END
                        TextAlign.End -> View.TEXT_ALIGNMENT_VIEW_END
                        else -> View.TEXT_ALIGNMENT_VIEW_START
                    }
                    // Links use the text colour unless a separate link colour is given.
                    val color = linkColor?.toArgb() ?: textColor.toArgb()
                    setLinkTextColor(color)
                }
            },
            modifier = withWidthModifier,
            update = {
                it.setMaxLines(maxLines)
                it.text = textView.trim()
            }
        )
    } else {
        // A limited maxLines, such as 2, ellipsizes the overflow; the Int.MAX_VALUE default clips
        // instead.
        Text(
            text = text,
            modifier = withWidthModifier,
            color = textColor,
            style = textStyle,
            textAlign = textStyle.textAlign,
            overflow = if (maxLines != Int.MAX_VALUE) TextOverflow.Ellipsis else TextOverflow.Clip,
            maxLines = maxLines
        )
    }
}
