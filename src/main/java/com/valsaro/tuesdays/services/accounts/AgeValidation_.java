package com.valsaro.tuesdays.services.accounts;

import android.content.Context;

public final class AgeValidation_ extends AgeValidation {
    private static AgeValidation_ instance_;

    private AgeValidation_() {
    }

    public static AgeValidation_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new AgeValidation_();
        }
        return instance_;
    }
}
