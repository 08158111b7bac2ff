/*
 * Runnable that hides the status and close images and blanks the title and subtitle through the
 * activity's binding, then finishes the PinActivity; binding must already be set when it runs.
 */
package push;

import android.view.View;

import com.valsaro.pushhandlersdk.view.PinActivity;

public final class ClearAndFinishRunnable implements Runnable {
    public final PinActivity activity;

    public ClearAndFinishRunnable(PinActivity pinActivity) {
        this.activity = pinActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PinActivity pinActivity = this.activity;
        pinActivity.binding.statusImage.setVisibility(View.GONE);
        pinActivity.binding.closeImage.setVisibility(View.GONE);
        pinActivity.binding.titleText.setText("");
        pinActivity.binding.subtitleText.setText("");
        pinActivity.finish();
    }
}
