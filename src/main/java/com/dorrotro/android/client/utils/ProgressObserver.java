/*
 * Shows a non-cancelable wait dialog while the shared ProgressIndicator reports loading, and the
 * static field active lets only one observer follow it at a time. enable replaces any previous
 * observer, subscribes this one on the owner's lifecycle and registers destroyObserver. On destroy
 * of the owner, destroyObserver calls disable and unregisters itself.
 */
package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class ProgressObserver implements Observer<Boolean> {

    public static ProgressObserver active;
    public final AlertDialog dialog;
    private final LifecycleEventObserver destroyObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner aSource, @NonNull Lifecycle.Event aEvent) {
            if (aEvent == Lifecycle.Event.ON_DESTROY) {
                disable();
                aSource.getLifecycle().removeObserver(this);
            }
        }
    };

    public ProgressObserver(@NonNull Activity aActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(aActivity, R.style.dialog_loading);
        View dialogView = aActivity.getLayoutInflater().inflate(R.layout.dialog_wait, null);
        builder.setView(dialogView).setCancelable(false);
        dialog = builder.create();
    }

    public void disable() {
        // Hides the dialog first, so it does not stay on screen after this observer stops
        // following progress.
        onChanged(false);
        ProgressIndicator.getInstance().getLiveData().j(this);
        if (active == this)
            active = null;
    }

    // Only one observer is active at a time
    public void enable(@NonNull LifecycleOwner aOwner) {
        // Enabling the observer that is already active does nothing; otherwise the previous one is
        // disabled, which also dismisses its dialog.
        if (active == this)
            return;
        else if (active != null)
            active.disable();

        active = this;
        ProgressIndicator.getInstance().getLiveData().observe(aOwner, this);
        aOwner.getLifecycle().addObserver(destroyObserver);
    }

    @Override
    public void onChanged(@Nullable Boolean aIsLoading) {
        if (aIsLoading == null)
            return;

        boolean isLoading = aIsLoading;
        // show and dismiss are called only when the dialog's state must change, so repeated true
        // or false values have no effect.
        if (isLoading) {
            if (!dialog.isShowing())
                dialog.show();
        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

}
