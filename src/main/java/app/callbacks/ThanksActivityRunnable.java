/*
 * Runs one deferred UI action on target: code 0 closes the thanks activity with RESULT_OK and a
 * fade, any other code starts target as an AnimationDrawable.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;

import com.instabug.bug.view.InstabugThanksActivity;

public final class ThanksActivityRunnable implements Runnable {
    public final int switching_field;
    public final Object target;

    public ThanksActivityRunnable(Object target, int switchingField) {
        this.switching_field = switchingField;

        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0: {
                Activity activity = (InstabugThanksActivity) this.target;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                // Called right after finish, so the fade applies to this closing; placed later, it
                // would not affect this transition.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            }
            default: ((AnimationDrawable) this.target).start();
                return;
        }
    }
}
