/*
 * Whenever the view model's finished value changes, shows the failure state and reports the push
 * as denied. The Boolean itself is not read.
 */
package com.valsaro.pushhandlersdk.view;

import androidx.lifecycle.Observer;

import push.BioPushViewModel;

public final class DeniedObserver implements Observer<Boolean> {
    public final PinActivity activity;
    public DeniedObserver(PinActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onChanged(Boolean it) {
        PinActivity pinActivity = this.activity;
        pinActivity.showFailureState();
        BioPushViewModel viewModel = pinActivity.viewModel;
        viewModel.updatePushStatus("denied");
    }
}
