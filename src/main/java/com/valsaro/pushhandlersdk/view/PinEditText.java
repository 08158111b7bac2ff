/*
 * A PIN field that intercepts the Back key before the keyboard handles it. When a listener is set,
 * it returns the activity to its collapsed layout and clears focus.
 */
package com.valsaro.pushhandlersdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public class PinEditText extends TextInputEditText {

    public interface KeyImeChangeListener {
    }

    public KeyImeChangeListener keyImeChangeListener;

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeChangeListener != null) {
            // Any listener set must be a KeyImeListener, because it is cast here to reach the
            // activity.
            KeyImeListener keyImeListener = (KeyImeListener) keyImeChangeListener;
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                PinActivity activity = keyImeListener.activity;
                activity.binding.closeImage.setVisibility(View.VISIBLE);
                activity.setMarginsDp(activity.binding.logoImage, 0, 35, 0, 0);
                activity.setMarginsDp(activity.binding.pinLabelText, 0, 10, 0, 0);
                activity.binding.pinEditText.clearFocus();
                // Every path returns false, so the event is never consumed here and the normal
                // Back handling still runs.
                return false;
            }
            return false;
        }
        return false;
    }

    public void setKeyImeChangeListener(KeyImeChangeListener listener) {
        keyImeChangeListener = listener;
    }
}
