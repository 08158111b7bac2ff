/*
 * Sends the PIN field's text unchanged to the view model's submitPin. The button can only be
 * tapped while PinTextWatcher keeps it enabled, that is, at six or more characters.
 */
package com.valsaro.pushhandlersdk.view;

import android.view.View;

import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

/**
 * Click listener for the submit (verify) button.
 */
public final class VerifyClickListener implements View.OnClickListener {
    public final PinActivity activity;

    public VerifyClickListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // The click is recorded before submitPin.
        TmoAnalytics.buttonClickEvent("VerifyMyPin", "page",activity.pageId)
                .componentId(VerifyClickListener.class.getName())
                .build();
        activity.viewModel.submitPin(activity.binding.pinEditText.getText().toString());
    }
}
