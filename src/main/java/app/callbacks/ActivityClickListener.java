/*
 * Routes a view click to one of four static methods on NALActivity, choosing the method by the
 * kind passed to the constructor.
 */
package app.callbacks;

import android.view.View;

import com.valsaro.nalactivitysdk.NALActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final NALActivity activity;

    public ActivityClickListener(NALActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls setupCloseButton$lambda1, kinds 1 and 2 call setupEditMode$lambda26 and
        // setupEditMode$lambda27, and every other value, for example 3 or -1, falls through to
        // setupEditMode$lambda28. Each call receives the stored activity and the clicked view.
        switch (this.kind) {
            case 0:
                NALActivity.setupCloseButton$lambda1(this.activity, view);
                return;
            case 1:
                NALActivity.setupEditMode$lambda26(this.activity, view);
                return;
            case 2:
                NALActivity.setupEditMode$lambda27(this.activity, view);
                return;
            default:
                NALActivity.setupEditMode$lambda28(this.activity, view);
                return;
        }
    }
}
