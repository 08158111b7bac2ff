/*
 * Shows an alert with an OK button, handled by AlertOkClickListener, for each error message the
 * view model posts, and records the alert in analytics.
 */
package com.valsaro.pushhandlersdk.view;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.pushhandlersdk.R;

import push.AlertOkClickListener;

public final class ErrorDialogObserver implements Observer<String> {
    public final PinActivity activity;

    public ErrorDialogObserver(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(String dialogErrorMessage) {
        String msg = dialogErrorMessage;
        Log.i("dialogErrorMessage",msg);
        PinActivity pinActivity = this.activity;
        // The invalid_request code is replaced by the localized login-denied text. Any other
        // message is stored and shown exactly as received.
        if(msg.equals("invalid_request")) {
            pinActivity.errorMessage = pinActivity.getString(R.string.login_denied);
        } else {
            pinActivity.errorMessage = msg;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(pinActivity);
        alertDialog.setMessage(pinActivity.errorMessage);
        alertDialog.setPositiveButton(R.string.ok, new AlertOkClickListener(pinActivity)).create().show();
        // The alert event always carries the login_denied text, whichever message the dialog
        // actually showed.
        TmoAnalytics.alertView("")
                .alertMessage(pinActivity.getString(R.string.login_denied))
                .setAlertTitle("")
                .setPageId(pinActivity.pageId)
                .build();
    }
}
