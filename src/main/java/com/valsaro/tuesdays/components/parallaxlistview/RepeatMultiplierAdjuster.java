/*
 * Debounces a reset: each start cancels any pending run and posts the callback 900 ms later on the
 * Handler of the constructing thread. The callback therefore fires only after 900 ms with no
 * further start.
 */
package com.valsaro.tuesdays.components.parallaxlistview;

import android.os.Handler;

class RepeatMultiplierAdjuster {

    final Handler resetHandler = new Handler();
    Runnable resetRunnable;

    public RepeatMultiplierAdjuster(ResetCallback callback) {
        resetRunnable = callback::onValueReset;
    }

    public void start(){
        cancel();
        resetHandler.postDelayed(resetRunnable, 900);
    }

    public void cancel(){
        resetHandler.removeCallbacks(resetRunnable);
    }

    public interface ResetCallback{
        void onValueReset();
    }
}
