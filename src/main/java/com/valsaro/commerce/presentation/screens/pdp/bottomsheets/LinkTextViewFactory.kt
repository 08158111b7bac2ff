/*
 * Builds TextViews with tappable links drawn in the given color.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView

class LinkTextViewFactory(private val color: Int) : (Context) -> TextView {
    override fun invoke(context: Context): TextView {

        val textView = TextView(context)
        // Without LinkMovementMethod, link spans render but taps on them do nothing.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.linksClickable = true
        textView.setLinkTextColor(color)
        return textView
    }
}
