/*
 * Switches the PIN screen to its success state when the view model posts a PIN response. The
 * PinResponse value itself is never read, so only its arrival matters.
 */
package com.valsaro.pushhandlersdk.view;

import android.view.View;

import androidx.lifecycle.Observer;

import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.pushhandlersdk.R;
import com.valsaro.pushhandlersdk.model.PinResponse;

import push.BioPushViewModel;

public final class ApprovedObserver implements Observer<PinResponse> {
    public final PinActivity activity;
    
    public ApprovedObserver(PinActivity pinActivity) {
        this.activity = pinActivity;
    }
    
    @Override
    public final void onChanged(PinResponse pinResponse) {
        PinActivity activity = this.activity;
        // pageState is set to 1 first, so any later pause or resume reports successPageId instead
        // of pageId.
        activity.pageState = 1;
        activity.binding.closeImage.setImageResource(R.drawable.ic_success);
        activity.binding.statusImage.setImageResource(R.drawable.ic_success_green);
        activity.binding.statusImage.setVisibility(View.VISIBLE);
        activity.binding.statusImage.setClickable(false);
        activity.binding.pinLabelText.setText(R.string.verification_success);
        activity.binding.subtitleText.setText(R.string.pin_success_msg);
        // Hides the form and schedules the delayed runnable, the same step the failure path takes.
        activity.hideFormAndDelay();
        // Ends the PIN page view, records a fetch of the success page completing with status 200,
        // and then starts the success page view.
        TmoAnalytics.pageViewStop("True Native", activity.pageId).componentId(activity.getClass().getName()).build();
        TmoAnalytics.pageFetchStart(activity.successPageId, "True Native").componentId(activity.getClass().getName()).build();
        TmoAnalytics.pageFetchStop(activity.successPageId, 200, "Success").componentId(activity.getClass().getName()).build();
        TmoAnalytics.pageViewStart("True Native", activity.successPageId).componentId(activity.getClass().getName()).build();
        TmoAnalytics.pageViewAdobe("True Native", activity.successPageId).componentId(activity.getClass().getName()).build();
        BioPushViewModel viewModel = activity.viewModel;

        // The view model hears of the approval last, after the UI and analytics updates.
        viewModel.updatePushStatus("approved");

    }
}
