package com.valsaro.tuesdays.services.accounts;

import android.content.Context;

public final class UserValidation_ extends UserValidation {
    private static UserValidation_ instance_;

    private UserValidation_() {
    }

    public static UserValidation_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new UserValidation_();
        }
        return instance_;
    }
}
