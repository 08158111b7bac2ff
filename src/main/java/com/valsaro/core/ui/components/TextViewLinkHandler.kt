package com.valsaro.core.ui.components

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Hands a tapped link to the callback (the whole text, the link's text and its URL) instead of
 * opening it.
 */
class TextViewLinkHandler(
    private val onLinkClick: (completeText: String, actionText: String, url: String) -> Unit
) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event)
        val layout = widget.layout ?: return super.onTouchEvent(widget, buffer, event)
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            ?: return super.onTouchEvent(widget, buffer, event)
        val actionText = buffer.subSequence(buffer.getSpanStart(link), buffer.getSpanEnd(link)).toString()
        onLinkClick(buffer.toString(), actionText, link.url)
        return true
    }
}
