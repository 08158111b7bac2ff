package com.valsaro.tuesdays.services.accounts;

import android.content.Context;

public final class TokenValidation_ extends TokenValidation {
    private static TokenValidation_ instance_;

    private TokenValidation_() {
    }

    public static TokenValidation_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new TokenValidation_();
        }
        return instance_;
    }
}
