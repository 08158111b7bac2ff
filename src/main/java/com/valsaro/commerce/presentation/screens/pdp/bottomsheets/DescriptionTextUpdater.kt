/*
 * Sets a TextView's text from an HTML description string, parsed with HtmlCompat in compact mode.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import android.widget.TextView
import androidx.core.text.HtmlCompat

class DescriptionTextUpdater(
    private val longDescription: String?
): (TextView) -> Unit {
    override fun invoke(textView: TextView) {

        // A null description becomes empty text.
        textView.text = HtmlCompat.fromHtml(
            longDescription ?: "",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }
}
