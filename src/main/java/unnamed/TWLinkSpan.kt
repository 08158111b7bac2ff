/*
 * A clickable text span that passes its stored url and actionText to the onLinkClick callback when
 * tapped.
 */
package unnamed

import android.text.style.ClickableSpan
import android.view.View

class TWLinkSpan(val onLinkClick: (url: String, context: String) -> Unit, val url : String, val actionText: String) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        onLinkClick(url, actionText)
    }
}
