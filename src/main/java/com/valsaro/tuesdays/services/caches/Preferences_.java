package com.valsaro.tuesdays.services.caches;

import android.content.Context;

public final class Preferences_ extends Preferences {
    private static Preferences_ instance_;

    private Preferences_() {
    }

    public static Preferences_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new Preferences_();
        }
        return instance_;
    }
}
