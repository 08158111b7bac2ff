package com.valsaro.tuesdays.components;

import android.content.Context;

public final class ScreenLockReceiver_ extends ScreenLockReceiver {

    private ScreenLockReceiver_() {
    }

    /**
     * Each caller gets its own receiver, holding its own callback.
     */
    public static ScreenLockReceiver_ getInstance_(Context context) {
        return new ScreenLockReceiver_();
    }
}
