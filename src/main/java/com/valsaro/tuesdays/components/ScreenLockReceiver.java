/*
 * On resume, posts the callback's onUnlocked to the main thread 100 ms later. The method reference
 * binds the callback current at that moment, so a later setCallback does not change a call already
 * pending.
 */
package com.valsaro.tuesdays.components;

import android.os.Handler;
import android.os.Looper;

public class ScreenLockReceiver {

    private ScreenLockReceiverCallback callback;

    public void setCallback(ScreenLockReceiverCallback callback) {
        this.callback = callback;
    }

    public void notifyOnResume() {
        if(callback != null){
            new Handler(Looper.getMainLooper()).postDelayed(callback::onUnlocked, 100);
        }
    }

    public interface ScreenLockReceiverCallback {
        void onUnlocked();
    }
}
