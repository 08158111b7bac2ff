package com.valsaro.tuesdays.components.clickHandling;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Hands a tapped link to the listener instead of opening it: "kyobi:" links as kyobi links, the
 * others as normal links.
 */
public class KyobiLinkMovementMethod extends LinkMovementMethod {

    private OnKyobiLinkListener onKyobiLinkListener;

    public KyobiLinkMovementMethod(Context context) {
        super();
    }

    public void setOnKyobiLinkListener(OnKyobiLinkListener onKyobiLinkListener) {
        this.onKyobiLinkListener = onKyobiLinkListener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
        if (links.length == 0) {
            return super.onTouchEvent(widget, buffer, event);
        }
        String url = links[0].getURL();
        if (onKyobiLinkListener != null) {
            if (url.startsWith("kyobi:")) {
                onKyobiLinkListener.onKyobiLink(url);
            } else {
                onKyobiLinkListener.onNormalLink(url);
            }
        }
        return true;
    }
}
