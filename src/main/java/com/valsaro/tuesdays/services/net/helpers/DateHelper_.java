package com.valsaro.tuesdays.services.net.helpers;

import android.content.Context;

public final class DateHelper_ extends DateHelper {
    private static DateHelper_ instance_;

    private DateHelper_() {
    }

    public static DateHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new DateHelper_();
        }
        return instance_;
    }
}
