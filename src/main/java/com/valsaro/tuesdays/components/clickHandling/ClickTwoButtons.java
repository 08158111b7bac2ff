/*
 * Drops repeated clicks: one shared instance accepts a click only if at least one second has
 * passed since the last accepted click.
 */
package com.valsaro.tuesdays.components.clickHandling;

import android.os.SystemClock;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class ClickTwoButtons {
    private long mLastClickTime = 0;

    public boolean checkClickingTime() {
        boolean shouldClick;
        // Rejected calls do not move the timer: accepted at 5000 ms, a call at 5800 is refused and
        // one at 6000 is accepted.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            shouldClick = false;
        } else {
            mLastClickTime = SystemClock.elapsedRealtime();
            shouldClick = true;
        }
        return shouldClick;
    }
}
