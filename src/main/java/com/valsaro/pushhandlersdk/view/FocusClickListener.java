package com.valsaro.pushhandlersdk.view;

import android.view.View;

public final class FocusClickListener implements View.OnClickListener {
    public final PinActivity activity;
    public FocusClickListener(PinActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View it) {
        PinActivity activity1 = this.activity;
        activity1.binding.pinEditText.requestFocus();
        activity1.binding.closeImage.setVisibility(View.GONE);
        activity1.setMarginsDp(activity1.binding.logoImage, 0, 35, 0, 50);
        activity1.setMarginsDp(activity1.binding.pinLabelText, 0, 10, 0, 20);
    }
}
