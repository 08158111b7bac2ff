package com.valsaro.tmte.util;

import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Hands a tapped link to onLinkClick in place of opening it: the link's text, its scheme and its
 * URL.
 */
public abstract class LinkClickMovementMethod extends LinkMovementMethod {

    public abstract void onLinkClick(String link, String type, String text);

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        URLSpan[] spans = buffer.getSpans(offset, offset, URLSpan.class);
        if (spans.length == 0) {
            return super.onTouchEvent(widget, buffer, event);
        }
        URLSpan span = spans[0];
        String label = buffer.subSequence(buffer.getSpanStart(span), buffer.getSpanEnd(span)).toString();
        onLinkClick(label, Uri.parse(span.getURL()).getScheme(), span.getURL());
        return true;
    }
}
