/*
 * Handles the cancel button by recording the click under the current page id, emptying the PIN
 * field and switching the activity to its failure state.
 */
package com.valsaro.pushhandlersdk.view;

import android.view.View;

import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;

public final class CancelClickListener implements View.OnClickListener{
    public final PinActivity activity;
    public CancelClickListener(PinActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        PinActivity pinActivity = this.activity;
         TmoAnalytics.buttonClickEvent("Cancel", "page",pinActivity.pageId).build();
        pinActivity.binding.pinEditText.getText().clear();
        pinActivity.showFailureState();
    }
}
