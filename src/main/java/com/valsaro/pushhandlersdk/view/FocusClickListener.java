/*
 * When the PIN field is tapped, focuses it and switches to the expanded layout: the close image is
 * hidden, with 50 dp below the logo and 20 dp below the label.
 */
package com.valsaro.pushhandlersdk.view;

import android.view.View;

public final class FocusClickListener implements View.OnClickListener {
    public final PinActivity activity;
    public FocusClickListener(PinActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View it) {
        activity.binding.pinEditText.requestFocus();
        activity.binding.closeImage.setVisibility(View.GONE);
        activity.setMarginsDp(activity.binding.logoImage, 0, 35, 0, 50);
        activity.setMarginsDp(activity.binding.pinLabelText, 0, 10, 0, 20);
    }
}
