package com.valsaro.core.ui.common.listtaghandler

import android.text.SpannableString
import android.text.Spanned
import androidx.core.text.HtmlCompat
import timber.log.Timber

object StringUtils {

    /**
     * Returns html string as spanned variable with span tags which will represent
     * proper leading padding.
     *
     * @receiver The html text string to convert to spanned text
     */
    fun String?.toSpanned(): Spanned {
        // A null receiver yields an empty SpannableString. Tags match in any case and their
        // attributes are dropped, so <UL class="x"> becomes <unordered>.
        return this
            ?.replace(Regex("(?i)<ul[^>]*>"), "<unordered>")
            ?.replace(Regex("(?i)</ul>"), "</unordered>")
            ?.replace(Regex("(?i)<ol[^>]*>"), "<ordered>")
            ?.replace(Regex("(?i)</ol>"), "</ordered>")
            ?.replace(Regex("(?i)<li[^>]*>"), "<listitem>")
            ?.replace(Regex("(?i)</li>"), "</listitem>")
            ?.let { html ->
                try {
                    // Uses a new handler for each call, because its stack holds the state of a
                    // single parse.
                    HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, null, ListTagHandler())
                } catch (e: Exception) {
                    // Falls back to plain html parsing without list formatting
                    Timber.e(e)
                    HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
            ?: SpannableString("")
    }
}
