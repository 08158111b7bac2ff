/*
 * A ClickableSpan that passes its stored, possibly null url and its actionText to onLinkClick when
 * tapped.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

import android.text.style.ClickableSpan
import android.view.View

class TWLinkSpan(
    val onLinkClick: (String?, String) -> Unit,
    val url: String?,
    val actionText: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onLinkClick(url, actionText)
    }
}
