/*
 * On click, closes the thanks activity with RESULT_OK and a fade transition.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import com.instabug.bug.view.InstabugThanksActivity;

public final class ThanksClickListener implements View.OnClickListener {
    public final InstabugThanksActivity activity;

    public ThanksClickListener(InstabugThanksActivity instabugThanksActivity) {
        this.activity = instabugThanksActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        // overridePendingTransition is called right after finish(), which is the point at which
        // Android applies it to the closing animation.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
