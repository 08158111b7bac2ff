/*
 * Renders hyperlink data either as HTML-derived text with one tappable link or as plain text. In
 * the HTML branch the markup is parsed and the first link's URL is taken. Every occurrence of the
 * label is removed from the flattened text, and the label is appended at the end as a styled link
 * that opens that URL through the composition's URI handler. Any other type shows plainText at
 * full width. A private preview supplies sample data.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

import android.text.style.URLSpan
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.text.HtmlCompat

import com.meldalio.tworld.feature.discoverinterface.model.HyperlinkData
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.link.TMOInlineLinkText
import com.valsaro.core.designsystem.view.link.appendUrlLink
import com.valsaro.core.model.common.text.Text as CoreText

@Composable
fun TWHyperLinkText(textData: HyperlinkData, label: String) {
    // The comparison is exact and case-sensitive, so any other type, including "html", takes the
    // plain-text branch.
    if (textData.htmlText.type == "HTML") {
        val html = textData.htmlText.value

        // Strip the link label from the plain text; it is appended again as a link below
        val spanned = HtmlCompat.fromHtml(
            html,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // Only the first URLSpan is used; with no anchor in the markup, linkUrl is null.
        val linkUrl = spanned.getSpans(0, spanned.length, URLSpan::class.java).firstOrNull()?.url
        // Removes every match, ignoring case: the preview's "These reusable components are made
        // using Jetpack Compose" with label "Jetpack Compose" becomes "These reusable components
        // are made using ", so the link keeps its place only when it ended the text.
        val replacedData = spanned.toString().replace(label, "", true)

        val annotatedString = buildAnnotatedString {
            withStyle(style = SpanStyle(color = TMOTheme.colorScheme.textPrimary)) {
                append(replacedData)
            }
            // The label is always appended last, even if it never appeared in the text; a null URL
            // becomes an empty string here.
            appendUrlLink(
                label,
                linkUrl.orEmpty(),
                SpanStyle(
                    color = TMOTheme.colorScheme.linkColor,
                    textDecoration = TextDecoration.Underline
                )
            )

        }

        val uriHandler = LocalUriHandler.current

        // A click opens the first parsed URL; when none was found, the click does nothing.
        TMOInlineLinkText(
            text = annotatedString,

            onLinkClick = {
                linkUrl?.let { uriHandler.openUri(it) }
            },
            style = TMOTheme.typeScheme.bodySmall
        )
    }else{
        // Non-HTML data uses bodyMedium rather than the bodySmall of the HTML branch.
        Text(modifier = Modifier.fillMaxWidth(1f),
            text=textData.plainText.value,
            color=TMOTheme.colorScheme.textPrimary,
            style =TMOTheme.typeScheme.bodyMedium)
    }

}
@Composable
@Preview
private fun PreviewHyperlink(){
    // The label matches the anchor text, so removing it and appending it again leaves the visible
    // wording unchanged.
    TWHyperLinkText(
        HyperlinkData(
            htmlText = CoreText(
                value = "These reusable components are made using <a href=\"https://developer.android.com/jetpack/compose\">Jetpack Compose</a>",
                type = "HTML"
            ),
            plainText = CoreText(
                value = "See what is still available and get a preview of what's coming next week.",
                type = "PLAIN"
            )
        ),
        "Jetpack Compose"
    )
}
