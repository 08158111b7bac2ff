/*
 * Scrolls the expanded legal text while also passing each touch to the app's link movement method.
 * The link handler runs first and its return value is ignored. The scrolling base class then
 * handles the same event and decides the result.
 */
package com.valsaro.tuesdays.components.poplist;

import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.clickHandling.KyobiLinkMovementMethod;

public class PopListMovementMethod extends ScrollingMovementMethod {

    //aux to use KyobiLinkMovementMethod
    KyobiLinkMovementMethod kyobiLinkMovementMethod = new KyobiLinkMovementMethod(KyobiApp_.getInstance());

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        //aux to use KyobiLinkMovementMethod
        kyobiLinkMovementMethod.onTouchEvent(widget, buffer, event);
        return super.onTouchEvent(widget, buffer, event);
    }

}
