/*
 * Receives FingerprintManager callbacks for the prompt, shows help and failure messages in the
 * status view with a temporary style, and forwards success, error and failure to a Callback. The
 * owner creates cancelSignal, clears stopped and starts authentication with this object. Setting
 * stopped before cancelling mutes the error callback that follows.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

@TargetApi(23)
public class FpUiHandler extends FingerprintManager.AuthenticationCallback {

    public CancellationSignal cancelSignal;
    /**
     * When true, onAuthenticationError is swallowed; success, failure and help callbacks are still
     * handled.
     */
    public boolean stopped;
    public final ImageView iconView;
    public final TextView statusView;
    public final Callback callback;
    public final FingerprintManager fingerprintManager;

    // restores the default hint after a message has been shown
    public final Runnable resetHintRunnable = new Runnable() {
        @Override
        public final void run() {
            statusView.setTextColor(statusView.getResources().getColor(2131100809, null));
            statusView.setText(statusView.getResources().getString(2132023539));
            iconView.setImageResource(2131235237);
        }
    };

    public interface Callback {
        void onSuccess(FingerprintManager.AuthenticationResult result);
        void onError(int errMsgId);
        void onFailed();
    }

    public FpUiHandler(final ImageView iconView, final TextView statusView, final Callback callback) {
        this.fingerprintManager = iconView.getContext().getSystemService(FingerprintManager.class);
        this.iconView = iconView;
        this.statusView = statusView;
        this.callback = callback;
    }

    /**
     * The pending reset is removed first so each new message gets a full 1600 ms before the
     * default hint and icon return; for example, a second message arriving 1000 ms after the first
     * is shown for 1600 ms, not 600.
     */
    public final void showMessage(CharSequence message) {
        iconView.setImageResource(2131235238);
        statusView.setText(message);
        statusView.setTextColor(statusView.getResources().getColor(2131100814, null));
        statusView.removeCallbacks(resetHintRunnable);
        statusView.postDelayed(resetHintRunnable, 1600L);
        statusView.announceForAccessibility(message);
    }

    @Override
    public final void onAuthenticationError(final int errMsgId, final CharSequence errString) {
        if (!stopped) {
            callback.onError(errMsgId);
        }
    }

    @Override
    public final void onAuthenticationFailed() {
        // A non-matching finger shows the failure message and notifies the callback; scanning
        // continues.
        showMessage(iconView.getResources().getString(2132023541));
        callback.onFailed();
    }

    @Override
    public final void onAuthenticationHelp(final int helpMsgId, final CharSequence text) {
        // Help text is only displayed; the callback is not notified.
        showMessage(text);
    }

    @Override
    public final void onAuthenticationSucceeded(final FingerprintManager.AuthenticationResult result) {
        this.callback.onSuccess(result);
    }
}
