/*
 * When the container outside the field is tapped, hides the keyboard, restores the collapsed
 * layout with the close image visible and no bottom margins, and clears focus.
 */
package com.valsaro.pushhandlersdk.view;

import android.view.View;

public final class KeyboardDismissListener implements View.OnClickListener {
    public final PinActivity activity;
    public KeyboardDismissListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PinActivity pinActivity = this.activity;
        // The tapped container's window token selects the window whose keyboard is hidden.
        pinActivity.hideSoftKeyboard(v);
        pinActivity.binding.closeImage.setVisibility(View.VISIBLE);
        pinActivity.setMarginsDp(pinActivity.binding.logoImage, 0, 35, 0, 0);
        pinActivity.setMarginsDp(pinActivity.binding.pinLabelText, 16, 10, 16, 0);
        pinActivity.binding.pinEditText.clearFocus();
    }
}
