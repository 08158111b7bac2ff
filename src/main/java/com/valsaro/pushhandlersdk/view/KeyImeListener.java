/*
 * Only carries the activity, which PinEditText reads on a Back key.
 */
package com.valsaro.pushhandlersdk.view;

public final class KeyImeListener implements PinEditText.KeyImeChangeListener {
    public final PinActivity activity;
    public KeyImeListener(PinActivity activity) {
        this.activity = activity;
    }
}
